/*
 * Contract a category screen implements so category entries and wares lists can be pushed to it,
 * and its refresh layout set up.
 */
package obnodex.vc.view.ui.iview;

import java.util.List;

import obnodex.model.bean.CRoot2;
import obnodex.model.msg.CategoryResp;
import obnodex.vc.base.IBaseView;

public interface ICategoryView extends IBaseView{

    void showCategoryData(List<CategoryResp.DataBean.ListBean> data);

    void showWaresData(List<CRoot2> wares);

    void initRefreshLayout();
}
