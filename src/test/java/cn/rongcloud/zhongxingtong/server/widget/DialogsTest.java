/*
 * Drives app dialogs on a bare Robolectric activity, using the callbacks that the screens'
 * payment, exchange and friend-request jobs rest on. Each listener callback is recorded as a
 * string in calls, and the whole list is compared, so both which callbacks fire and their order
 * are checked. Every test shows the dialog, finds its views by id, types or clicks, then asserts
 * on calls and on whether the dialog is still showing. Two helpers build the response beans the
 * dialogs take as data.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.ActivityIntegralShopDetailsResponse;
import cn.rongcloud.zhongxingtong.server.response.GoodsInfo;
import cn.rongcloud.zhongxingtong.server.response.ProjectDividendDuihuanResponse;

/** The dialogs' callbacks that the screens' payment, exchange and friend-request jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    /**
     * Log of callback invocations. JUnit makes a new test instance per test, so the log starts
     * empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs have a live
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void payPasswordGoesToConfirmOnTheSixthDigitAndToForget() {
        PayPasswordDialog dialog = new PayPasswordDialog(activity, R.style.mydialog);
        dialog.setDialogClick(new PayPasswordDialog.DialogClick() {
            @Override
            public void doConfirm(String password) {
                calls.add("confirm " + password);
            }

            @Override
            public void doForget() {
                calls.add("forget");
            }
        });
        dialog.show();
        EditText field = (EditText) dialog.findViewById(R.id.et_pay_password);

        // Five digits: doConfirm must not fire yet, so the list stays empty.
        field.setText("12345");
        assertEquals(new ArrayList<String>(), calls);
        // The sixth digit fires doConfirm once, with the whole six-character text.
        field.append("6");
        assertEquals(Arrays.asList("confirm 123456"), calls);

        dialog.findViewById(R.id.tv_pay_forget).performClick();
        assertEquals(Arrays.asList("confirm 123456", "forget"), calls);
        // Tapping forget only reports it. The dialog stays open, and closing it is left to the
        // code that owns the callback.
        assertTrue("the caller closes it", dialog.isShowing());
    }

    @Test
    public void editDialogHandsTheTypedNoteOnAndCloses() {
        DialogWithYesOrNoUtils.getInstance().showEditDialog(activity, "添加好友", "确定",
                new DialogWithYesOrNoUtils.DialogCallBack() {
                    @Override
                    public void executeEvent() {
                        calls.add("event");
                    }

                    @Override
                    public void executeEditEvent(String editText) {
                        calls.add("edit " + editText);
                    }

                    @Override
                    public void updatePassword(String oldPassword, String newPassword) {
                        calls.add("password");
                    }
                });
        // Taken from Robolectric's record of the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("我是小明");
        dialog.findViewById(R.id.dialog_yes).performClick();

        // Only executeEditEvent fires, with the typed text. executeEvent and updatePassword stay
        // silent, and yes also dismisses the dialog.
        assertEquals(Arrays.asList("edit 我是小明"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dividendExchangeHandsOnThePickedOffer() {
        DialogProjectDivdendDuihuan dialog = new DialogProjectDivdendDuihuan(activity);
        dialog.show();
        // Two offers. Before any tap the first one counts as picked, as the first yes click below
        // shows.
        dialog.setContent(Arrays.asList(offer("100", "50", "分红"), offer("300", "160", "分红积分")));
        dialog.setOnItemButtonClick(new DialogProjectDivdendDuihuan.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view, String integral, String bonus, String des) {
                calls.add(integral + "/" + bonus + "/" + des);
            }

            @Override
            public void onButtonClickNo(View view) {
                calls.add("no");
            }
        });
        View yes = dialog.findViewById(R.id.dialog_yes);
        // Yes before touching the group reports the first offer: integral 100, bonus 50, with its
        // description.
        yes.performClick();
        RadioGroup offers = (RadioGroup) dialog.findViewById(R.id.rg_duihuan);
        // Tapping the second radio button moves the pick, so the next yes reports integral 300,
        // bonus 160.
        offers.getChildAt(1).performClick();
        yes.performClick();
        dialog.findViewById(R.id.dialog_no).performClick();

        assertEquals(Arrays.asList("100/50/分红", "300/160/分红积分", "no"), calls);
    }

    @Test
    public void transferChooserHidesRoutesThatAreOffAndCallsTheTappedOne() {
        DialogProjectZhuan dialog = new DialogProjectZhuan(activity);
        dialog.show();
        // Switches one route off. Its entry goes GONE while the other entries stay VISIBLE.
        dialog.setViewTgFalse();
        dialog.setOnItemButtonClick(new DialogProjectZhuan.OnItemButtonClick() {
            @Override
            public void onButtonClickYes1(View view) {
                calls.add("out");
            }

            @Override
            public void onButtonClickYes2(View view) {
                calls.add("tg");
            }

            @Override
            public void onButtonClickYes3(View view) {
                calls.add("tb");
            }
        });
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_zhuan_tg).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_zhuan_tb).getVisibility());
        dialog.findViewById(R.id.tv_zhuan_tb).performClick();
        // Each tap calls only its own callback, in tap order: tb then the project entry gives
        // "tb", "out".
        dialog.findViewById(R.id.tv_zhuan_project).performClick();

        assertEquals(Arrays.asList("tb", "out"), calls);
    }

    @Test
    public void redPacketOpensThroughItsOwnButtonWhichAlsoClosesIt() {
        DialogVideoKai dialog = new DialogVideoKai(activity);
        dialog.show();
        dialog.setOnItemButtonClick(new DialogVideoKai.OnItemButtonClick() {
            @Override
            public void onButtonClickYes() {
                calls.add("open");
            }
        });
        dialog.findViewById(R.id.dialog_yes).performClick();

        assertEquals(Arrays.asList("open"), calls);
        // The yes button both reports the open and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void integralShopSpecChooserBuysWithThePickedSpec() {
        ActivityIntegralShopDetailsGGDialog dialog = new ActivityIntegralShopDetailsGGDialog(activity);
        dialog.show();
        dialog.upChangeGG_Price("10");
        dialog.setType(2);
        ActivityIntegralShopDetailsResponse.DataBean.InfoBean item = new ActivityIntegralShopDetailsResponse.DataBean.InfoBean();
        item.setTitle("茶叶");
        item.setNum("5");
        Map<String, List<GoodsInfo.DataBean.InfoBean.filterItemBean>> spec = new LinkedHashMap<>();
        // One spec group with two options. The LinkedHashMap keeps insertion order, so this group
        // is the first child of ll_content.
        spec.put("规格", Arrays.asList(option("11", "大罐"), option("12", "小罐")));
        item.setFilter_spec(spec);
        dialog.setData(item);
        dialog.setOnItemButtonClick(new ActivityIntegralShopDetailsGGDialog.OnItemButtonClick() {
            @Override
            public void onButtonClickAddBuy(String specId, String specName, int count) {
                calls.add("buy " + specId + " " + specName + " " + count);
            }

            @Override
            public void onButtonClickAddCar(String specId, int count) {
                calls.add("car");
            }

            @Override
            public void onButtonClickSelectGG(String specId, String specName, int count, String price) {
                calls.add("select");
            }

            @Override
            public void onButtonClickChangeGG(String specId) {
                calls.add("change " + specId);
            }
        });
        // The options sit in ll_content_body in list order, so child 1 is the second option, id
        // 12.
        ViewGroup group = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.ll_content)).getChildAt(0);
        ((ViewGroup) group.findViewById(R.id.ll_content_body)).getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();

        // Picking an option first reports onButtonClickChangeGG with its id. Sure then buys that
        // spec with a count of 1 and closes the dialog.
        assertEquals(Arrays.asList("change 12", "buy 12 小罐 1"), calls);
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds one spec option with the given item id and display name.
     */
    private static GoodsInfo.DataBean.InfoBean.filterItemBean option(String id, String name) {
        GoodsInfo.DataBean.InfoBean.filterItemBean option = new GoodsInfo.DataBean.InfoBean.filterItemBean();
        option.setItem_id(id);
        option.setItem(name);
        return option;
    }

    /**
     * Builds one exchange offer from its integral, bonus and description strings.
     */
    private static ProjectDividendDuihuanResponse.InfoBean offer(String integral, String bonus, String des) {
        ProjectDividendDuihuanResponse.InfoBean offer = new ProjectDividendDuihuanResponse.InfoBean();
        offer.setIntegral(integral);
        offer.setBonus_int(bonus);
        offer.setDes(des);
        return offer;
    }
}
