// Stand-in for the ad SDK's ad reply (not served): the ad templates of one reply, read from its "adTemplateList" array.
package com.kwad.components.core.response.model;

import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdResultData extends BaseResultData {
    public final SceneImpl scene;
    public final List<AdTemplate> adTemplateList = new ArrayList<>();

    public AdResultData(SceneImpl scene) {
        this.scene = scene;
    }

    public void parseJson(JSONObject json) {
        JSONArray list = json.optJSONArray("adTemplateList");
        for (int i = 0; list != null && i < list.length(); i++) {
            AdTemplate template = new AdTemplate();
            template.mOriginJString = list.optJSONObject(i).toString();
            template.mAdScene = scene;
            adTemplateList.add(template);
        }
    }

    public boolean isAdResultDataEmpty() {
        return adTemplateList.isEmpty();
    }
}
