// Stand-in for the ad SDK's shop report action (not served): action type, item and parameters of one report.
package com.kwad.components.core.ec.report;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;

public class ReportEcCommonAction {
    public final int actionType;
    public final AdTemplate adTemplate;
    public final Map<String, Object> params;

    public ReportEcCommonAction(int actionType, AdTemplate adTemplate, Map<String, Object> params) {
        this.actionType = actionType;
        this.adTemplate = adTemplate;
        this.params = params;
    }
}
