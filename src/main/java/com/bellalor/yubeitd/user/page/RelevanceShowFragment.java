/*
 * Shows the profile picture and name of a third-party account that has no linked local account,
 * and lets the user go on to either a new-number or an existing-number linking screen. initView
 * reads the headImg, username, thirdId and thirdType arguments. onClick passes thirdId and
 * thirdType in a fresh Bundle to whichever screen is picked. The activity's tab bar is hidden when
 * the view is created and each time the fragment is shown again, and it is restored when the view
 * is destroyed.
 */
package com.bellalor.yubeitd.user.page;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.util.Utils;

public class RelevanceShowFragment extends BaseFragment implements View.OnTouchListener {
    private static final String Tag = RelevanceShowFragment.class.getSimpleName();
    /**
     * Reassigned on every click, so each navigation gets its own transaction and none is reused
     * after commit.
     */
    private FragmentTransaction beginTransaction;
    private ImageView iv_login_head;
    private TextView tianya_username;
    private Button btn_newnumber_commit, btn_oldnumber_commit;
    /**
     * These are null if the caller's Bundle lacks the keys, and they are then passed on as null.
     */
    private String thirdId, thirdType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mOwnActivity.setTabHostVisible(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        view.setOnTouchListener(this);
        View top = view.findViewById(R.id.login_top);
        top.setVisibility(View.VISIBLE);
        left = top.findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);
        iv_login_head = (ImageView) view.findViewById(R.id.iv_login_head);
        tianya_username = (TextView) view.findViewById(R.id.tianya_username);

        btn_newnumber_commit = (Button) view.findViewById(R.id.btn_newnumber_commit);
        btn_newnumber_commit.setOnClickListener(this);

        btn_oldnumber_commit = (Button) view.findViewById(R.id.btn_oldnumber_commit);
        btn_oldnumber_commit.setOnClickListener(this);


        // getArguments must not be null here, so whoever creates this fragment has to call
        // setArguments first, as TianYaLoginFragment does. Otherwise the next line throws a
        // NullPointerException.
        Bundle arguments = getArguments();
        Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_login_head, arguments.getString("headImg"), R.drawable.person_head);
        tianya_username.setText((String) arguments.get("username"));

        thirdId = arguments.getString("thirdId");
        thirdType = arguments.getString("thirdType");


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false consumes no touch, so events carry on to normal view handling.
        return false;
    }


    @Override
    protected int getViewId() {
        return R.layout.relevance_fragment;
    }

    @Override
    public String getFragmentName() {
        return "关联账号";
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        beginTransaction = mOwnActivity.getSupportFragmentManager().beginTransaction();

        switch (v.getId()) {
            case R.id.btn_newnumber_commit:
                RelevanceNewNumberFragment relevanceNewNumberFragment = new RelevanceNewNumberFragment();
                Bundle bundle = new Bundle();
                bundle.putString("thirdId", thirdId);
                bundle.putString("thirdType", thirdType);
                relevanceNewNumberFragment.setArguments(bundle);
                // Adds the next screen to the same container and hides this one instead of
                // replacing it, so this fragment keeps its view. The back-stack entry lets Back
                // undo both the add and the hide.
                beginTransaction.add(R.id.realtabcontent, relevanceNewNumberFragment);
                beginTransaction.hide(this);
                beginTransaction.show(relevanceNewNumberFragment);
                beginTransaction.addToBackStack(null);
                // commitAllowingStateLoss still commits after the activity has saved its state,
                // but then the transaction can be lost if that state is restored.
                beginTransaction.commitAllowingStateLoss();
                break;
            case R.id.btn_oldnumber_commit:
                Log.i(Tag, "btn_oldnumber_commit");
                RelevanceOldNumberFragment relevanceOldNumberFragment = new RelevanceOldNumberFragment();
                Bundle old_bundle = new Bundle();
                old_bundle.putString("thirdId", thirdId);
                old_bundle.putString("thirdType", thirdType);
                relevanceOldNumberFragment.setArguments(old_bundle);
                beginTransaction.add(R.id.realtabcontent, relevanceOldNumberFragment);
                beginTransaction.hide(this);
                beginTransaction.show(relevanceOldNumberFragment);
                beginTransaction.addToBackStack(null);
                beginTransaction.commitAllowingStateLoss();
                break;
            // The header back area shares this click handler and leaves through the activity's
            // goBack; the transaction begun above is not used on this path.
            case R.id.layout_left:
                mOwnActivity.goBack();
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hides the tab bar again whenever this fragment comes back into view, for example after
        // Back pops one of the linking screens.
        if (!hidden) {
            mOwnActivity.setTabHostVisible(false);
        }
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the tab bar that onCreateView hid, once this screen's view is gone.
        mOwnActivity.setTabHostVisible(true);
    }
}
