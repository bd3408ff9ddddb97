/*
 * Builds in code a bottom sheet with a title bar and two side-by-side wheels over the static
 * PLACES table, then reports the confirmed pick. Changing the province wheel reloads the city
 * wheel with that row's cities and rewinds it to the first one. A tap on either wheel turns it to
 * the tapped item. show runs the RotateBottom entrance on the panel each time the dialog opens.
 */
package com.bellalor.yubeitd.dateselector.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.dateselector.animation.RotateBottom;
import com.bellalor.yubeitd.picker.wheel.OnWheelChangedListener;
import com.bellalor.yubeitd.picker.wheel.OnWheelClickedListener;
import com.bellalor.yubeitd.picker.wheel.WheelAdapter;
import com.bellalor.yubeitd.picker.wheel.WheelView;

/**
 * Bottom dialog for picking a place: a province wheel and a wheel of that province's cities.
 * 确定 hands the listener "省 市" (just the name for 北京, 天津, 上海, 重庆, 香港 and 澳门) with the
 * 1-based positions of province and city as their ids. One dialog per context is kept, so it
 * reopens on the last choice.
 */
public class LocationSelectorDialogBuilder extends Dialog {

	/** First entry the province, the rest its cities. */
	private static final String[][] PLACES = {
			{ "北京", "北京" }, { "天津", "天津" }, { "上海", "上海" }, { "重庆", "重庆" },
			{ "河北", "石家庄", "唐山", "秦皇岛", "邯郸", "邢台", "保定", "张家口", "承德", "沧州", "廊坊", "衡水" },
			{ "山西", "太原", "大同", "阳泉", "长治", "晋城", "朔州", "晋中", "运城", "忻州", "临汾", "吕梁" },
			{ "内蒙古", "呼和浩特", "包头", "乌海", "赤峰", "通辽", "鄂尔多斯", "呼伦贝尔", "巴彦淖尔", "乌兰察布", "兴安盟", "锡林郭勒盟", "阿拉善盟" },
			{ "辽宁", "沈阳", "大连", "鞍山", "抚顺", "本溪", "丹东", "锦州", "营口", "阜新", "辽阳", "盘锦", "铁岭", "朝阳", "葫芦岛" },
			{ "吉林", "长春", "吉林", "四平", "辽源", "通化", "白山", "松原", "白城", "延边" },
			{ "黑龙江", "哈尔滨", "齐齐哈尔", "鸡西", "鹤岗", "双鸭山", "大庆", "伊春", "佳木斯", "七台河", "牡丹江", "黑河", "绥化", "大兴安岭" },
			{ "江苏", "南京", "无锡", "徐州", "常州", "苏州", "南通", "连云港", "淮安", "盐城", "扬州", "镇江", "泰州", "宿迁" },
			{ "浙江", "杭州", "宁波", "温州", "嘉兴", "湖州", "绍兴", "金华", "衢州", "舟山", "台州", "丽水" },
			{ "安徽", "合肥", "芜湖", "蚌埠", "淮南", "马鞍山", "淮北", "铜陵", "安庆", "黄山", "滁州", "阜阳", "宿州", "六安", "亳州", "池州", "宣城" },
			{ "福建", "福州", "厦门", "莆田", "三明", "泉州", "漳州", "南平", "龙岩", "宁德" },
			{ "江西", "南昌", "景德镇", "萍乡", "九江", "新余", "鹰潭", "赣州", "吉安", "宜春", "抚州", "上饶" },
			{ "山东", "济南", "青岛", "淄博", "枣庄", "东营", "烟台", "潍坊", "济宁", "泰安", "威海", "日照", "临沂", "德州", "聊城", "滨州", "菏泽" },
			{ "河南", "郑州", "开封", "洛阳", "平顶山", "安阳", "鹤壁", "新乡", "焦作", "濮阳", "许昌", "漯河", "三门峡", "南阳", "商丘", "信阳", "周口", "驻马店", "济源" },
			{ "湖北", "武汉", "黄石", "十堰", "宜昌", "襄阳", "鄂州", "荆门", "孝感", "荆州", "黄冈", "咸宁", "随州", "恩施", "仙桃", "潜江", "天门", "神农架" },
			{ "湖南", "长沙", "株洲", "湘潭", "衡阳", "邵阳", "岳阳", "常德", "张家界", "益阳", "郴州", "永州", "怀化", "娄底", "湘西" },
			{ "广东", "广州", "韶关", "深圳", "珠海", "汕头", "佛山", "江门", "湛江", "茂名", "肇庆", "惠州", "梅州", "汕尾", "河源", "阳江", "清远", "东莞", "中山", "潮州", "揭阳", "云浮" },
			{ "广西", "南宁", "柳州", "桂林", "梧州", "北海", "防城港", "钦州", "贵港", "玉林", "百色", "贺州", "河池", "来宾", "崇左" },
			{ "海南", "海口", "三亚", "三沙", "儋州" },
			{ "四川", "成都", "自贡", "攀枝花", "泸州", "德阳", "绵阳", "广元", "遂宁", "内江", "乐山", "南充", "眉山", "宜宾", "广安", "达州", "雅安", "巴中", "资阳", "阿坝", "甘孜", "凉山" },
			{ "贵州", "贵阳", "六盘水", "遵义", "安顺", "毕节", "铜仁", "黔西南", "黔东南", "黔南" },
			{ "云南", "昆明", "曲靖", "玉溪", "保山", "昭通", "丽江", "普洱", "临沧", "楚雄", "红河", "文山", "西双版纳", "大理", "德宏", "怒江", "迪庆" },
			{ "西藏", "拉萨", "日喀则", "昌都", "林芝", "山南", "那曲", "阿里" },
			{ "陕西", "西安", "铜川", "宝鸡", "咸阳", "渭南", "延安", "汉中", "榆林", "安康", "商洛" },
			{ "甘肃", "兰州", "嘉峪关", "金昌", "白银", "天水", "武威", "张掖", "平凉", "酒泉", "庆阳", "定西", "陇南", "临夏", "甘南" },
			{ "青海", "西宁", "海东", "海北", "黄南", "海南", "果洛", "玉树", "海西" },
			{ "宁夏", "银川", "石嘴山", "吴忠", "固原", "中卫" },
			{ "新疆", "乌鲁木齐", "克拉玛依", "吐鲁番", "哈密", "昌吉", "博尔塔拉", "巴音郭楞", "阿克苏", "克孜勒苏", "喀什", "和田", "伊犁", "塔城", "阿勒泰", "石河子" },
			{ "台湾", "台北", "新北", "桃园", "台中", "台南", "高雄", "基隆", "新竹", "嘉义" },
			{ "香港", "香港" }, { "澳门", "澳门" } };

	/**
	 * Used by getInstance: the cached dialog and the context it was built with, compared by
	 * identity.
	 */
	private static LocationSelectorDialogBuilder instance;
	private static Context tmpContext;

	private LinearLayout mPanel;
	private WheelView wv_province, wv_city;
	private OnSaveLocationLister onSaveLocationLister;

	/**
	 * A different context object builds a fresh dialog whose wheels start on the first row, and
	 * the listener set on the old one is not carried over. The listener has to be set on the
	 * returned instance.
	 */
	public static LocationSelectorDialogBuilder getInstance(Context context) {
		if (instance == null || tmpContext != context) {
			instance = new LocationSelectorDialogBuilder(context);
			tmpContext = context;
		}
		return instance;
	}

	private LocationSelectorDialogBuilder(Context context) {
		super(context);
		// Must come before setContentView, as Android requires for window features. It removes the
		// title area.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Pixels per dp: the 45 dp bar is 135 px at density 3.
		float density = context.getResources().getDisplayMetrics().density;

		mPanel = new LinearLayout(context);
		mPanel.setOrientation(LinearLayout.VERTICAL);
		mPanel.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		mPanel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density)));
		TextView cancel = barText(context, bar, "取消", Color.parseColor("#999999"), 0);
		barText(context, bar, "选择地区", Color.parseColor("#333333"), 1);
		// Cancel and confirm wrap their text at the two ends, and the weight-1 title takes the
		// width between them.
		TextView ok = barText(context, bar, "确定", Color.parseColor("#378EF8"), 0);

		LinearLayout wheels = new LinearLayout(context);
		mPanel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		wv_province = new WheelView(context);
		wv_city = new WheelView(context);
		// Zero width with equal weights splits the row in half between province and city.
		wheels.addView(wv_province, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(wv_city, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		// Province names are the first entry of each PLACES row, so wheel position i is row i.
		String[] provinces = new String[PLACES.length];
		for (int i = 0; i < PLACES.length; i++) {
			provinces[i] = PLACES[i][0];
		}
		wv_province.setAdapter(new ArrayAdapter(provinces));
		wv_city.setAdapter(new ArrayAdapter(cities(0)));
		wv_province.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The city wheel gets a new adapter for the new row. The reset keeps the city
				// index inside a shorter list, for example when moving from 广东's 21st city to 海南's
				// four.
				wv_city.setAdapter(new ArrayAdapter(cities(newValue)));
				wv_city.setCurrentItem(0);
			}
		});
		OnWheelClickedListener turnToClicked = new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// One listener serves both wheels and turns whichever wheel was tapped.
				wheel.setCurrentItem(itemIndex);
			}
		};
		wv_province.addClickingListener(turnToClicked);
		wv_city.addClickingListener(turnToClicked);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes first, then the listener gets the current items: 河北 (row 4)
				// with 唐山 (city 1) gives "河北 唐山", "5", "2".
				dismiss();
				if (onSaveLocationLister != null) {
					int p = wv_province.getCurrentItem();
					int c = wv_city.getCurrentItem();
					onSaveLocationLister.onSaveLocation(getLocation(p, c), String.valueOf(p + 1), String.valueOf(c + 1));
				}
			}
		});

		setContentView(mPanel);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private static TextView barText(Context context, LinearLayout bar, String text, int color, float weight) {
		// 16 dp of side padding, converted to pixels.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(color);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(pad, 0, pad, 0);
		// A positive weight needs zero width so that the weight alone sizes the view; weight 0
		// keeps wrap-content.
		bar.addView(tv, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, weight));
		return tv;
	}

	private static String[] cities(int province) {
		// Drops the province entry: 北京's row gives {"北京"}, and 河北's row gives its eleven cities.
		String[] cities = new String[PLACES[province].length - 1];
		System.arraycopy(PLACES[province], 1, cities, 0, cities.length);
		return cities;
	}

	/** "省 市", or the city alone where the province is that single city. */
	static String getLocation(int province, int city) {
		String p = PLACES[province][0];
		// The city index is shifted by one past the province entry. The single-city test needs
		// both a two-entry row and equal names: the 吉林 row has more entries, so it gives "吉林 吉林",
		// and 青海's 海南 gives "青海 海南".
		String c = PLACES[province][city + 1];
		return PLACES[province].length == 2 && p.equals(c) ? c : p + " " + c;
	}

	public void setOnSaveLocationLister(OnSaveLocationLister listener) {
		this.onSaveLocationLister = listener;
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show, on every show, with a new animation object each time.
		new RotateBottom().start(mPanel);
	}

	/**
	 * A read-only list over a string array; the array is held as passed, not copied.
	 */
	private static class ArrayAdapter implements WheelAdapter {
		private final String[] items;

		ArrayAdapter(String[] items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public String getItem(int index) {
			return items[index];
		}

		@Override
		public int getMaximumLength() {
			// The longest name in characters: 3 for the province list (黑龙江, 内蒙古) and 5 for 内蒙古's
			// cities (锡林郭勒盟).
			int max = 0;
			for (String item : items) {
				max = Math.max(max, item.length());
			}
			return max;
		}
	}

	public interface OnSaveLocationLister {
		void onSaveLocation(String location, String provinceId, String cityId);
	}
}
