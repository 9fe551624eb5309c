/*
 * Declares field injection into pagers, activities, presenters and fragments, with one overload
 * per type.
 */
package obnodex.dagger;

import obnodex.utils.Pager;
import obnodex.vc.base.BaseActivity;
import obnodex.vc.base.BasePresenter;
import obnodex.vc.view.ui.fragment.BaseFragment;

public interface Graphi {

    void inject(Pager pager);

    void inject(BaseActivity activity);

    void inject(BasePresenter presenter);

    void inject(BaseFragment fragment);
}
