/*
 * Drives a paid draw screen from three requests, with INFO and DRAW read as the same response
 * type. onCreate fires INFO and WINNERS together. INFO fills the price, balance and prize names,
 * and WINNERS fills the recent-winners text. A DRAW answer updates the balance, shows the prize
 * dialog and fires WINNERS again. type is chosen once from the intent, is sent with INFO and DRAW,
 * and also picks the unit label.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTableByMoneyResponse;
import cn.rongcloud.zhongxingtong.server.response.CircleTurnTablePrizeBymoneyResponse;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.DialogCttPrizeResult;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;

/**
 * The paid lucky wheel: each draw costs a price from the balance (from the TB screen,
 * "isFromTB", from the TB); it shows the prizes, the balance and who won what lately, and after a
 * draw the prize won, with the way to the prizes the user holds.
 */
public class CircleTurnTableByMoneyActivity extends BaseActivity implements View.OnClickListener {

    private static final int INFO = 10;
    private static final int WINNERS = 11;
    private static final int DRAW = 12;
    /**
     * type is either "tb" or "money" and stays fixed for the life of the screen.
     */
    private String user_id, type;
    private TextView tv_price, tv_balance, tv_prizes, tv_winners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_turn_table_by_money);
        setTitle("幸运大转盘");
        user_id = getSharedPreferences("config", MODE_PRIVATE).getString("loginid", "");
        type = getIntent().getBooleanExtra("isFromTB", false) ? "tb" : "money";
        tv_price = findViewById(R.id.tv_price);
        tv_balance = findViewById(R.id.tv_balance);
        tv_prizes = findViewById(R.id.tv_prizes);
        tv_winners = findViewById(R.id.tv_winners);
        findViewById(R.id.btn_draw).setOnClickListener(this);
        findViewById(R.id.tv_my_prize).setOnClickListener(this);
        // One dialog covers both opening requests; the INFO answer or any failure dismisses it,
        // and the WINNERS answer never does.
        LoadDialog.show(mContext);
        request(INFO);
        request(WINNERS);
    }

    private String unit() {
        // Any type other than "tb" shows the yuan label.
        return "tb".equals(type) ? "TB" : "元";
    }

    @Override
    public void onClick(View v) {
        // Only btn_draw and tv_my_prize use this listener, so every other click is a draw.
        if (v.getId() == R.id.tv_my_prize) {
            startActivity(new Intent(mContext, CircleTurnTableByMoneyPrizeListActivity.class));
        } else {
            LoadDialog.show(mContext);
            request(DRAW);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case INFO:
                return action.getCircleTurnTableByMoney(user_id, type);
            case WINNERS:
                return action.getCircleTurnTablePrizeBymoney(user_id);
            default:
                return action.getCircleTurnTableByMoneyDraw(user_id, type);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // WINNERS is handled apart because it never touches the dialog and, on a non-200 code,
        // stays silent and leaves the old list shown.
        if (requestCode == WINNERS) {
            CircleTurnTablePrizeBymoneyResponse winners = (CircleTurnTablePrizeBymoneyResponse) result;
            if (winners.getCode() == 200 && winners.getData() != null && winners.getData().getList() != null) {
                StringBuilder s = new StringBuilder();
                for (CircleTurnTablePrizeBymoneyResponse.InfoBean w : winners.getData().getList()) {
                    // One line per winner: nickname, prize name and time. The final trim drops the
                    // trailing newline.
                    s.append(w.getNickname()).append(" 抽中 ").append(w.getName()).append("  ").append(w.getTime()).append('\n');
                }
                tv_winners.setText(s.toString().trim());
            }
            return;
        }
        // INFO and DRAW both reach this point and are read as the same response type.
        LoadDialog.dismiss(mContext);
        CircleTurnTableByMoneyResponse response = (CircleTurnTableByMoneyResponse) result;
        if (response.getCode() != 200) {
            NToast.shortToast(mContext, response.getMsg());
            return;
        }
        CircleTurnTableByMoneyResponse.DataBean data = response.getData();
        // Both answers carry the balance, so the balance refreshes after every draw as well as on
        // opening.
        tv_balance.setText("余额：" + data.getBalance() + unit());
        if (requestCode == INFO) {
            tv_price.setText("每次抽奖消耗" + data.getPrice() + unit());
            StringBuilder s = new StringBuilder();
            if (data.getList() != null) {
                for (CircleTurnTableByMoneyResponse.PrizeBean prize : data.getList()) {
                    s.append(prize.getName()).append('\n');
                }
            }
            tv_prizes.setText(s.toString().trim());
            return;
        }
        // Only DRAW gets this far; the prize name from the answer is shown in the result dialog.
        final DialogCttPrizeResult dialog = new DialogCttPrizeResult(mContext);
        dialog.show();
        dialog.setContent(data.getPrize_name(), "恭喜您抽中");
        dialog.setOnItemButtonClick(new DialogCttPrizeResult.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View view) {
                // Yes closes the dialog and opens the list of prizes won; No only closes it.
                dialog.dismiss();
                startActivity(new Intent(mContext, CircleTurnTableByMoneyPrizeListActivity.class));
            }

            @Override
            public void onButtonClickNo(View view) {
                dialog.dismiss();
            }
        });
        // Fetches the winners again so that the draw just made can appear.
        request(WINNERS);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Any failure, WINNERS included, dismisses the dialog and shows the same generic toast.
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据异常");
    }
}
