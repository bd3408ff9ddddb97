/*
 * Decides when to ask the user to rate the app in an app market and opens the chosen market. One
 * shared instance keeps an EvaluateMarketConditionModel, stored as JSON under one key through
 * EvaluateMarketPreferences. onCreate must run first: it sets the context, loads or creates the
 * model and starts a timer that records how long the app has been open. needShowDialog checks the
 * model against the thresholds and shows a three-choice dialog; each choice updates and saves the
 * model, and the first also finds an installed market and opens the app's page there.
 */
package com.bellalor.yubeitd.evaluatemarket;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.common.view.CustomerDialog;

import java.util.ArrayList;
import java.util.List;

public class AppEvaluation {

    private static AppEvaluation instance;
    private Context mContext;
    private EvaluateMarketConditionModel model;
    private Gson mGson;
    /**
     * Preferences key holding the model's JSON; changing it loses the saved state.
     */
    private String jsonKey = "condition";
    /**
     * The market interval is 120 days in milliseconds, about 10.4 billion, which is past the int
     * range, hence the long literal on every factor.
     */
    private final long CONDITION_ONLINE_TIME = 1800000, //在线时长，30分钟 1800000
            CONDITION_BETWEENSHOW_TIME = 86400000, //两次提示的间隔 ,1天 86400000
            CONDITION_BETWEENMARKET_TIME = 1000l * 60l * 60l * 24l * 120l; //去应用市场的时间间隔
    /**
     * Set in onCreate; the timer measures online time from this moment.
     */
    private long startTime = 0;
    /**
     * Ticks every 5 seconds for one minute and onFinish restarts it, so it keeps running until
     * cancelled here or in needShowDialog.
     */
    private CountDownTimer mTimer = new CountDownTimer(1000 * 60, 1000 * 5) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (model != null) {
                // Online time becomes the time since startTime in this process, replacing any
                // value loaded from storage rather than adding to it.
                model.setmOnlineTime(System.currentTimeMillis() - startTime);
                // Once 30 minutes are reached the model is saved and the timer stops, so the
                // stored time stays at or just over the threshold.
                if (CONDITION_ONLINE_TIME <= model.getmOnlineTime()) {
                    EvaluateMarketPreferences.get().saveDataToLocal(mContext, jsonKey, mGson.toJson(model));
                    this.cancel();
                }
            }
        }

        @Override
        public void onFinish() {
            this.start();
        }
    };

    private EvaluateMarketTipsDialog tipsDialog;
    private CustomerDialog dialog;

    /**
     * Filled by initDatas; evaluableMarkets holds the preferred order and installedMarkets the
     * markets found on the device.
     */
    private List<String> evaluableMarkets, installedMarkets;

    private AppEvaluation() {
        mGson = new Gson();
        evaluableMarkets = new ArrayList<>();
        installedMarkets = new ArrayList<>();
    }

    public static AppEvaluation get() {
        if (instance == null) {
            synchronized (AppEvaluation.class) {
                if (instance == null) {
                    instance = new AppEvaluation();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before any other method, since mContext and model are only set here. An empty
     * stored string means first use, so a zeroed model is made; otherwise Gson rebuilds the saved
     * one.
     */
    public void onCreate(Context mContext) {
        this.mContext = mContext;
        String evaluateJson = EvaluateMarketPreferences.get().getDataFromLocal(mContext, jsonKey);
        if (TextUtils.isEmpty(evaluateJson)) {
            model = new EvaluateMarketConditionModel();
            model.setmLastEvaluateTime(0);
            model.setmOnlineTime(0);
            model.setmLastShowTime(0);
            model.setmShowCount(0);
        } else {
            model = mGson.fromJson(evaluateJson, EvaluateMarketConditionModel.class);
        }
        // The timer only runs while more online time is needed: on an install with no recorded
        // choice, or once 120 days have passed since the last resetting choice.
        startTime = System.currentTimeMillis();
        if (0 == model.getmLastEvaluateTime()) {
//            没评论过的，判断在线时间
            if (model.getmOnlineTime() < CONDITION_ONLINE_TIME) {
                mTimer.start();
            }
        } else {
//            评论过的，判断与上次去评论的时间
            if (CONDITION_BETWEENMARKET_TIME <= System.currentTimeMillis() - model.getmLastEvaluateTime()) {
                if (model.getmOnlineTime() < CONDITION_ONLINE_TIME) {
                    mTimer.start();
                }
            }
        }
    }

    /**
     * Writes the whole model as JSON; called after every dialog choice.
     */
    public void save() {
        EvaluateMarketPreferences.get().saveDataToLocal(mContext, jsonKey, mGson.toJson(model));
    }

    /**
     * Each list is filled once and kept; later calls leave non-empty lists as they are, so markets
     * installed later in the same process are not seen.
     */
    public void initDatas() {
        if (installedMarkets.isEmpty()) {
            installedMarkets.addAll(getInstalledAppMarketsPackages(mContext));
        }
        if (evaluableMarkets.isEmpty()) {
            evaluableMarkets.addAll(getEvaluableMarkets());
        }
    }

    /**
     * The first prompt (show count 0) needs at least 30 minutes of recorded online time; after a
     * first 'later' it needs a day since the last show. The timer is stopped before showing so it
     * no longer changes online time after a choice resets it.
     */
    public void needShowDialog() {
        boolean needShow = false;
        if (model.getmShowCount() == 0) {
            if (CONDITION_ONLINE_TIME <= model.getmOnlineTime()) {
                needShow = true;
            }
        } else {
            if (CONDITION_BETWEENSHOW_TIME <= System.currentTimeMillis() - model.getmLastShowTime()) {
                needShow = true;
            }
        }
        if (needShow) {
            mTimer.cancel();
            showDialog();
        }
    }

    private void showDialog() {
        // The dialog and its content are built once and reused; the listener reads the shared
        // model when clicked, so it sees current values.
        if (dialog == null) {
            dialog = CustomerDialog.newInstance(mContext, R.style.blurdialog);
            if (tipsDialog == null) {
                tipsDialog = new EvaluateMarketTipsDialog(mContext, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow the adapter's label order: 0 rate now, 1 later, 2 stop
                        // asking.
                        dialog.dismiss();
                        if (position == 0) {
//                        吧上述参数全部重置,去应用市场
                            model.setmLastShowTime(0);
                            model.setmOnlineTime(0);
                            model.setmShowCount(0);
                            // Setting the last-evaluate time means onCreate restarts the timer
                            // only after 120 days, and clearing online time means the next first
                            // prompt again needs 30 more minutes.
                            model.setmLastEvaluateTime(System.currentTimeMillis());
                            initDatas();
                            toMarketEvaluation();
                        } else if (1 == position) {
                            // A first 'later' records one show and its time so needShowDialog
                            // waits a day; a second 'later' resets everything like position 2.
                            if (0 == model.getmShowCount()) {
                                model.setmShowCount(1);
                                model.setmLastShowTime(System.currentTimeMillis());
                            } else {
//                                第二次关闭，吧上述参数全部重置
                                model.setmLastEvaluateTime(System.currentTimeMillis());
                                model.setmOnlineTime(0);
                                model.setmShowCount(0);
                                model.setmLastShowTime(0);
                            }
                        } else if (2 == position) {
//                        吧上述参数全部重置,不再提示
                            model.setmLastEvaluateTime(System.currentTimeMillis());
                            model.setmOnlineTime(0);
                            model.setmShowCount(0);
                            model.setmLastShowTime(0);
                        }
                        // Saved for every position, so the choice survives a restart.
                        save();
                    }
                });
            }
            dialog.setContentView(tipsDialog.getmView());
        }
        dialog.show();
    }

    private void showMarketUnfindDialog(Context context) {
        // A new dialog is built on each call; its single button only closes it.
        final CustomerDialog cDialog = CustomerDialog.newInstance(context, R.style.blurdialog);
        EvaluateMarketUnfindTipsDialog unfindDialog = new EvaluateMarketUnfindTipsDialog(context, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
            }
        });
        cDialog.setContentView(unfindDialog.getmView());
        cDialog.show();
    }


    private void toMarketEvaluation() {
        String marketPackage = "";

        // Market package tied to the app's install channel, looked up in GlobalData; when
        // installed it is used ahead of the list order.
        String selfMarketPackage = GlobalData.get().getChannelMap().get(JiaoYiJieApplication.mAppChannel).getMarketPackage();

        // No known market is installed, so only a notice is shown.
        if (installedMarkets.isEmpty()) {

            showMarketUnfindDialog(mContext);

        } else {


                if (!installedMarkets.contains(selfMarketPackage)) {

                boolean bFind = false;
                // Takes the first package in evaluableMarkets order that is also installed, so
                // that list's order sets the priority; the flag breaks out of both loops.
                for (int i = 0; i < evaluableMarkets.size(); i++) {
                    for (int j = 0; j < installedMarkets.size(); j++) {
                        if (evaluableMarkets.get(i).equals(installedMarkets.get(j))) {
                            marketPackage = evaluableMarkets.get(i);
                            bFind = true;
                            break;
                        }
                    }
                    if(bFind)
                        break;
                }
                if (!bFind) {
                    showMarketUnfindDialog(mContext);
                    return;
                }
            }else{
                    marketPackage =  selfMarketPackage ;
                }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            intent.setData(uri);
            intent.setPackage(marketPackage);
            mContext.startActivity(intent);
        }


    }

    /**
     * Builds candidates from activities that answer the app-market category, appends the fixed
     * names not already found, and keeps only those present in the installed package list, in
     * candidate order.
     */
    private List<String> getInstalledAppMarketsPackages(Context context) {
        ArrayList<String> pkgList;
        pkgList = new ArrayList<>();
        pkgList.add("com.bbk.appstore");
        pkgList.add("com.qihoo.appstore");
        pkgList.add("com.sogou.appmall");
        pkgList.add("com.tencent.android.qqdownloader");
        pkgList.add("com.mumayi.market.ui");
        pkgList.add("com.xiaomi.market");
        pkgList.add("com.infinit.wostore.ui");
        pkgList.add("com.meizu.mstore");
        pkgList.add("com.lenovo.leos.appstore");
        pkgList.add("com.huawei.appmarket");
        pkgList.add("com.oppo.market");
        pkgList.add("com.smartisanos.appstore");
        pkgList.add("cn.goapk.market");
        pkgList.add("com.appfun.guanyong");
        pkgList.add("com.baidu.appsearch");
        pkgList.add("com.wandoujia.phoenix2");
        pkgList.add("com.gionee.aora.market");
        pkgList.add("com.mappn.gfan");
        pkgList.add("com.hiapk.marketpho");
        pkgList.add("com.pp.assistant");

        ArrayList<String> pkgs = new ArrayList<>();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        // When no activity answers the market category, the empty list is returned and the fixed
        // names are never checked.
        if (null != infos && 0 != infos.size()) {
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                String pkgName = "";
                try {
                    ActivityInfo activityInfo = infos.get(i).activityInfo;
                    pkgName = activityInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(pkgName)) {
                    pkgs.add(pkgName);
                }
            }
            // removeAll before addAll keeps a fixed name from being listed a second time when the
            // query already found it.
            pkgList.removeAll(pkgs);
            pkgs.addAll(pkgList);

            ArrayList<String> appList = new ArrayList<>();
            int i, j, sI, sJ;

            List<PackageInfo> installedPkgs = pm.getInstalledPackages(0);
            if (pkgs.isEmpty()) {
                return pkgs;
            }

            sI = installedPkgs.size();
            sJ = pkgs.size();

            // Each candidate is checked against the installed packages; the inner break ends the
            // scan at its first match.
            for (j = 0; j < sJ; j++) {
                for (i = 0; i < sI; i++) {

                    String installPkg = "";
                    String checkPkg = pkgs.get(j);
                    PackageInfo packageInfo = installedPkgs.get(i);
                    try {
                        installPkg = packageInfo.packageName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(installPkg) && installPkg.equals(checkPkg)) {
                        appList.add(installPkg);
                        break;
                    }
                }
            }

            return appList;
        }

        return pkgs;
    }

    /**
     * Fixed priority order used by toMarketEvaluation when the channel's own market is not
     * installed.
     */
    private List<String> getEvaluableMarkets() {
        List<String> markets = new ArrayList<>();

        markets.add("com.tencent.android.qqdownloader");
        markets.add("com.xiaomi.market");
        markets.add("com.qihoo.appstore");
        markets.add("com.wandoujia.phoenix2");
        markets.add("com.baidu.appsearch");
        markets.add("com.huawei.appmarket");
        markets.add("com.bbk.appstore");
        markets.add("com.oppo.market");
        markets.add("com.meizu.mstore");
        markets.add("com.mappn.gfan");
        markets.add("com.hiapk.marketpho");
        markets.add("com.lenovo.leos.appstore");
        markets.add("com.smartisanos.appstore");
        markets.add("com.gionee.aora.market");
        markets.add("com.pp.assistant");
        markets.add("com.mumayi.market.ui");
        markets.add("com.sogou.appmall");
        markets.add("cn.goapk.market");
        markets.add("com.appfun.guanyong");
        markets.add("com.infinit.wostore.ui");

        return markets;

    }

    /**
     * State that Gson writes to and reads from preferences; field names become JSON keys, so
     * renaming one drops its saved value on the next load. Times are epoch milliseconds except
     * mOnlineTime, a duration; all start at 0, and a zero mLastEvaluateTime means no resetting
     * choice has been made yet.
     */
    class EvaluateMarketConditionModel {
        /*
        在线时间
         */
        private long mOnlineTime;
        /*
        上一次去评论的时间
         */
        private long mLastEvaluateTime;
        /*
        上次显示的时间
         */
        private long mLastShowTime;
        /*
        显示提示的次数
         */
        private int mShowCount;

        public long getmOnlineTime() {
            return mOnlineTime;
        }

        public void setmOnlineTime(long mOnlineTime) {
            this.mOnlineTime = mOnlineTime;
        }

        public long getmLastEvaluateTime() {
            return mLastEvaluateTime;
        }

        public void setmLastEvaluateTime(long mLastEvaluateTime) {
            this.mLastEvaluateTime = mLastEvaluateTime;
        }

        public long getmLastShowTime() {
            return mLastShowTime;
        }

        public void setmLastShowTime(long mLastShowTime) {
            this.mLastShowTime = mLastShowTime;
        }

        public int getmShowCount() {
            return mShowCount;
        }

        public void setmShowCount(int mShowCount) {
            this.mShowCount = mShowCount;
        }
    }

    /**
     * Content for the no-market notice: inflates its layout and wires the confirm button to the
     * given listener.
     */
    class EvaluateMarketUnfindTipsDialog {
        private View mView;

        public EvaluateMarketUnfindTipsDialog(Context mContext,View.OnClickListener listener) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_market_unfind_dialog,null);
            mView.findViewById(R.id.evaluate_market_unfind_dialog_ensure).setOnClickListener(listener);
        }

        public View getmView() {
            return mView;
        }
    }

    /**
     * Content for the rating prompt: a list of three choices whose clicks go to the given
     * listener.
     */
    class EvaluateMarketTipsDialog {

        private Context mContext;
        private View mView;
        private ListView mListView;

        public EvaluateMarketTipsDialog(Context mContext, AdapterView.OnItemClickListener listener) {
            this.mContext = mContext;
            mView = LayoutInflater.from(mContext).inflate(R.layout.evaluate_market_dialog, null);
            mListView = (ListView) mView.findViewById(R.id.evaluate_market_dialog_listview);
            mListView.setOnItemClickListener(listener);
            mListView.setAdapter(new Adapter());
        }

        public View getmView() {
            return mView;
        }

        class Adapter extends BaseAdapter {

            /**
             * Label order must match the positions handled in showDialog: accept, postpone,
             * decline further prompts.
             */
            private String[] strs = new String[]{"没问题这就评", "想好再过来评", "不再提示"};

            @Override
            public int getCount() {
                // Fixed at 3 to match the length of strs.
                return 3;
            }

            @Override
            public Object getItem(int position) {
                return strs[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ViewHolder holder;
                // View-holder reuse: a recycled row keeps its looked-up views in its tag, so
                // findViewById runs once per row view.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item, null);
                    holder.text = (TextView) convertView.findViewById(R.id.dialog_list_item_text);
                    holder.divider = convertView.findViewById(R.id.dialog_list_item_divider);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.text.setText(strs[position]);
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                // Reset on every bind because a recycled row may come from position 2 with its
                // divider hidden.
                holder.divider.setVisibility(View.VISIBLE);

                // Row 0 is bold in the clickable colour; row 2, the last, also hides its divider.
                if (0 == position) {
                    holder.text.setTextColor(ContextCompat.getColor(mContext, R.color.word_clickable));
                    holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    if (2 == position) {
                        holder.divider.setVisibility(View.GONE);
                    }
                    holder.text.setTextColor(ContextCompat.getColor(mContext, R.color.word_color_four));
                    holder.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                return convertView;
            }

            class ViewHolder {
                View divider;
                TextView text;
            }

        }

    }

}
