/*
 * A full-screen dialog that floats a product list at a given screen position and records the
 * user's pick in one of three static positions in AppConstant. getInstance reuses one static
 * instance and overwrites its position, titles and simulated flag. onSaveInstanceState and
 * onCreate carry those three values across recreation. The adapter highlights the row matching the
 * stored position for the current mode: simulated, trade account 1 or trade account 2. Clicking a
 * different row stores it, redraws the list, posts a TransProductSelectChangeEvent on the default
 * EventBus and closes the dialog, and tapping the surrounding frame also closes it.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransProductSelectChangeEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

import org.greenrobot.eventbus.EventBus;

public class GotdDialogFragment extends DialogFragment implements View.OnClickListener
{
    /**
     * The one instance handed out by getInstance. Cleared when that instance is destroyed.
     */
    private static GotdDialogFragment fragment;
    /**
     * Row labels for the list; a null array yields zero rows rather than an error in getCount.
     */
    private String titles[];
    private ListView lvProductSelector;
    private SelectorAdapter mAdapter;
    /**
     * Created on the first changed pick and reused for every later post, so subscribers receive
     * the same object each time.
     */
    private TransProductSelectChangeEvent event;

    /**
     * Screen x and y for the list panel. Only indexes 0 and 1 are read, in onCreateView, so at
     * least two entries must be set before the view is built.
     */
    private int[] locations;

    private FrameLayout gotd_framelayout;
    private LinearLayout ll_layout_gotd;

    public void setLocations(int[] locations) {
        this.locations = locations;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setSimulated(boolean simulated)
    {
        isSimulated = simulated;
    }

    private boolean isSimulated = false;
    /**
     * Set in onCreateView and never reset, so show() can tell whether mAdapter exists yet.
     */
    private boolean isViewCreated = false;

    /**
     * Creates an instance only when no live one is held, and always overwrites its three values.
     * Any caller still holding an earlier reference to the same instance sees the new values too.
     */
    public static GotdDialogFragment getInstance(int[] location,String[] titles, boolean isSimulated){
        if(fragment ==null){
            fragment = new GotdDialogFragment();
        }
        fragment.setLocations(location);
        fragment.setTitles(titles);
        fragment.setSimulated(isSimulated);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment is built by the framework without getInstance, so the values stored
        // in onSaveInstanceState are restored here.
        if (savedInstanceState != null) {
            locations = savedInstanceState.getIntArray("locations");
            titles = savedInstanceState.getStringArray("titles");
            isSimulated = savedInstanceState.getBoolean("isSimulated");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("locations", locations);
        outState.putStringArray("titles", titles);
        outState.putBoolean("isSimulated", isSimulated);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points at this instance, so a newer instance
        // handed out meanwhile is kept.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is attached to the dialog window,
        // which the DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.gotd_dialogfragment,container);
        gotd_framelayout = (FrameLayout) view.findViewById(R.id.gotd_framelayout);

        ll_layout_gotd = (LinearLayout) view.findViewById(R.id.ll_layout_gotd);
        ll_layout_gotd.setX(locations[0]);
        // The panel sits 20 pixels below the given y; for example, locations {100, 300} places it
        // at x 100, y 320.
        ll_layout_gotd.setY(locations[1]+20);

        lvProductSelector = (ListView) view.findViewById(R.id.lv_product_select);


        mAdapter = new SelectorAdapter(getContext());
        lvProductSelector.setAdapter(mAdapter);
        lvProductSelector.setOnItemClickListener(new OnItemSelectorListener());


        // Tapping the frame around the list closes the dialog, while taps on list rows go to
        // OnItemSelectorListener instead.
        gotd_framelayout.setOnClickListener(this);

        isViewCreated =true;

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null)
        {
            Window window = dialog.getWindow();
            if (window != null)
            {
                // A fully transparent background and a MATCH_PARENT window let the panel appear at
                // its absolute coordinates with nothing else drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setCancelable(true);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        super.show(manager, tag);
        // 再次显示时刷新列表的选中状态
        if (isViewCreated) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gotd_framelayout://FrameLayOut
                dismiss();
                break;
            default:
                break;

        }
    }


    class SelectorAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;
        public SelectorAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public Object getItem(int position)
        {
            return titles == null ? null : titles[position];
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;

            if (convertView == null)
            {
                holder = new ViewHolder();
                // Inflating with a null parent means layout params declared on the row's XML root
                // are not applied.
                convertView = mInflater.inflate(R.layout.product_selector_item, null);
                holder.tv_product_selector_item = (TextView) convertView.findViewById(
                        R.id.tv_product_select_item);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_product_selector_item.setText(titles[position]);

            // 当前账户类型下选中的产品位置
            int selectPosition = 0;
            if (isSimulated)
            {
                selectPosition = AppConstant.SIMULATED_CURRENT_PRODUCT_POSITION;
            }
            else
            {
             // Accounts 1 and 2 each keep their own stored position in AppConstant, and simulated
             // mode keeps a third, so switching modes restores that mode's last pick.
             if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 1)
                {
                    selectPosition = AppConstant.SPDB_CURRENT_PRODUCT_POSITION;
                }
                else if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 2)
                {
                    selectPosition = AppConstant.CURRENT_PRODUCT_POSITION;
                }
            }
            // Exactly one row gets the main background, and every other row is set back to white.
            // A recycled convertView may still carry the highlight from its previous position, so
            // it needs that reset.
            if (position == selectPosition)
            {
                holder.tv_product_selector_item.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_main));//设置所选那个项的背景颜色
            }
            else
            {
                holder.tv_product_selector_item.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            return convertView;
        }

        class ViewHolder
        {
            private TextView tv_product_selector_item;
        }
    }

    class OnItemSelectorListener implements AdapterView.OnItemClickListener
    {
        //点击gotd按钮上即将出现的信息内容
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (isSimulated)
            {
                // The position is written only when it differs from the stored one, so picking the
                // already selected row posts nothing but still closes the dialog.
                if (position != AppConstant.SIMULATED_CURRENT_PRODUCT_POSITION)
                {
                    // Storing the new position before notifyDataSetChanged lets getView move the
                    // highlight to the clicked row.
                    AppConstant.SIMULATED_CURRENT_PRODUCT_POSITION = position;
                    mAdapter.notifyDataSetChanged();

                    if (event == null) {
                        event = new TransProductSelectChangeEvent();
                    }

                    EventBus.getDefault().post(event);


                }
            }
            else
            {
                // A trade account other than 1 or 2 stores nothing and posts nothing.
                if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 1)//如果当前这个点击的是spdb的
                {
                    if (position != AppConstant.SPDB_CURRENT_PRODUCT_POSITION)
                    {
                        AppConstant.SPDB_CURRENT_PRODUCT_POSITION = position;
                        mAdapter.notifyDataSetChanged();
                        if(event==null) {
                            event = new TransProductSelectChangeEvent();
                        }
                        EventBus.getDefault().post(event);
                    }
                }
                else if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 2)
                {
                    if (position != AppConstant.CURRENT_PRODUCT_POSITION)
                    {
                        AppConstant.CURRENT_PRODUCT_POSITION = position;
                        mAdapter.notifyDataSetChanged();
                        if(event == null) {
                            event = new TransProductSelectChangeEvent();
                        }
                        EventBus.getDefault().post(event);

                    }
                }
            }
            // Runs after every row click, whether or not the selection changed.
            dismiss();
        }
    }

}
