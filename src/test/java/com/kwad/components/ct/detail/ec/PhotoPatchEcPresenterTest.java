/*
 * Binds a PhotoPatchEcPresenter, as the only child of a root Presenter, to a DetailCallerContext
 * whose AdTemplate carries one product. It then clicks the patch view and checks the newest
 * ReportManager entry. The SDK is initialised with the activity before the presenters are created.
 * The product fields are filled in before bind, so the bound presenter sees them.
 */
package com.kwad.components.ct.detail.ec;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kwad.components.ct.detail.DetailCallerContext;
import com.kwad.sdk.KsAdSDKImpl;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.mvp.Presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** A photo with a product bound to its shop patch presenter: the reports the patch sends. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPatchEcPresenterTest {

    @Test
    public void tapOnThePatchReportsTheBusinessType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised before create and bind, since the presenters run inside the SDK.
        KsAdSDKImpl.get().init(activity);
        FrameLayout root = new FrameLayout(activity);
        Presenter presenter = new Presenter();
        presenter.addPresenter(new PhotoPatchEcPresenter());
        presenter.create(root);
        DetailCallerContext page = new DetailCallerContext();
        page.fragment = new KsFragment();
        page.adTemplate = new AdTemplate();
        PhotoInfo.ProductInfo product = page.adTemplate.photoInfo.productInfo;
        product.shennongjiaLog = "log-7";
        product.productDetail.strongStyleTitle = "Green tea";
        // The list holds the same detail object that was just given a title, so the single detail
        // and the list agree.
        product.productDetails = Collections.singletonList(product.productDetail);
        presenter.bind(page);

        // the patch view is the first view the presenter adds
        root.getChildAt(0).performClick();
        List<String> reports = ReportManager.getReports();
        // Only the newest report is checked, because the tap must be the last thing reported.
        String report = reports.get(reports.size() - 1);
        // The tap is reported as ec action 141 and carries business type 1.
        assertTrue(report, report.startsWith("ec action=141 "));
        assertTrue(report, report.contains("adBusinessType=1"));
    }
}
