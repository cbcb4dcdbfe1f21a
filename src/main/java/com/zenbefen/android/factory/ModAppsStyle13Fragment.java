/*
 * Builds a service screen made of a scrolling list with a large header: a slider or a stretchable
 * background image, a weather panel, two quick-entry modules and a recent-services grid. Slider
 * entries are shown first from the local cache and then refreshed from the network. The weather
 * and the app list load in onLoadMore, the data-load callback registered with the list layout. The
 * app-list JSON is split so that its first group fills the quick entries and the remaining groups
 * fill the list. Touch and scroll listeners share state fields that stretch the header image while
 * the list is at the top and fade the action bar in over the first 45dp of scrolling. Events
 * posted on the event bus refresh the recent grid or jump the list back to the top.
 */
package com.zenbefen.android.factory;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.Apps13ServiceAdapter;
import com.zenbefen.android.factory.adapter.Apps13ServiceGridAdapter;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.Apps13LifeModuleBean;
import com.zenbefen.android.factory.bean.Apps13WeatherBean;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.MXUDataBean;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.ui.views.NoScrollGridView;
import com.zenbefen.android.factory.util.AppsModuleJsonUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUAppUtils;
import com.zenbefen.android.factory.util.ScreenUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.utils.Apps13JsonParse;
import com.zenbefen.android.factory.utils.Apps13ModuleUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.CompUtil;
import com.zenbefen.android.factory.views.comp.slider.LoadImageCallback;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewItem;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the data-load listener so that the list layout can call back into onLoadMore.
 */
public class ModAppsStyle13Fragment extends BaseSimpleFragment implements SmartRecyclerDataLoadListener{
	/**
	 * Holds the life-module groups after the first one, and only those with at least one module;
	 * adapterModuleData clears and refills it before passing it to the list adapter.
	 */
	public ArrayList<LifeModuleBean> lifelist = new ArrayList<>();
	private Apps13ServiceAdapter adapter;
	private Apps13ServiceGridAdapter serverGridAdapter;
	private SmartRecyclerViewLayout smartRecyclerViewLayout;

    private RelativeLayout apps13_actionbar;
    private View apps13_actionbar_bg;
    private TextView apps13_title;


	/**
	 * Running sum of every vertical scroll delta, so it tracks how far the list sits below its
	 * top; only the scroll-to-top event resets it.
	 */
	private int totalDy = 0;
	/**
	 * Becomes true once the bars have been set fully opaque, so that scrolling further past the
	 * threshold does not set alpha 1 again on every callback.
	 */
	private boolean flag = false;
    private int imgWidth;
    /**
     * Rest size of the header background: screen width by 0.496 of it, e.g. 1080 wide gives (int)
     * 535.68 = 535 high.
     */
    private int imgHeight;
    /**
     * Y coordinate of the stretch origin; stretch distance is measured from here.
     */
    private float mFirstPosition = 0;
    /**
     * True while a stretch is in progress; while false, each move at the top records a new origin.
     */
    private Boolean mScaling = false;
	/**
	 * Gates setRecentlyData; while it is false that method changes nothing.
	 */
	private Boolean isOpenRecently = false;
    /**
     * The final app-list URL, version included, which also serves as the cache key for the saved
     * JSON.
     */
    private String serviceUrl;
    /**
     * Kept so the touch listener can read the first item's top and the scroll-to-top event can
     * jump to position 0.
     */
    private LinearLayoutManager mLinearLayoutManager;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.apps13_layout, null);
		// initViews must run first because initListener and getSlideDataFromDB use the views it
		// finds and the header it builds.
		initViews();
		initListener();
		getSlideDataFromDB();
		// Registration lets onEventMainThread receive events; onDestroy unregisters.
		EventUtil.getInstance().register(this);
		return mContentView;
	}

    @Override
    public void initActionBar() {
        super.initActionBar();
    }

	/**
	 * Finds the action bar and header views, sizes them, sets up the list with its adapter and
	 * header, and starts the first load.
	 */
	private void initViews(){
        apps13_actionbar = mContentView.findViewById(R.id.apps13_actionbar);
        apps13_actionbar_bg = mContentView.findViewById(R.id.apps3_actionbar_bg);
        apps13_title = mContentView.findViewById(R.id.apps13_title);

		smartRecyclerViewLayout = mContentView.findViewById(R.id.wx_service_rv);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        smartRecyclerViewLayout.setLayoutManager(mLinearLayoutManager);

        // All three bars start transparent; the scroll listener raises their alpha as the list
        // moves.
        apps13_actionbar_bg.setAlpha(0);
        apps13_title.setAlpha(0);
        actionBar.setAlpha(0);

        RelativeLayout.LayoutParams lpTitleBg  =(RelativeLayout.LayoutParams) apps13_actionbar.getLayoutParams();
        // The custom bar spans the status bar plus 45dp, since isBelowActionBar returns false and
        // content is drawn underneath.
        lpTitleBg.height = ScreenUtil.getStatusBarHeight((Activity)mContext)+Util.dip2px(45);
        apps13_actionbar.setLayoutParams(lpTitleBg);

        smartRecyclerViewLayout.setViewBackGround(0);
        adapter = new Apps13ServiceAdapter(mContext, fdb);
        smartRecyclerViewLayout.setAdapter(adapter);

		// A true attrs/moduleIsLevel2 value removes the list's bottom padding; otherwise 45dp is
		// left free at the bottom.
		if(ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/moduleIsLevel2", ""))){
			smartRecyclerViewLayout.setPadding(0,0,0,0);
		}else{
			smartRecyclerViewLayout.setPadding(0,0,0,SizeUtils.dp2px(45));
		}


		// The header is inflated on its own and attached below through setHeaderView, so its views
		// come from mHeaderView rather than mContentView.
		mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.apps13_header_layout, null);
        apps13_header_bg = mHeaderView.findViewById(R.id.apps13_header_bg);

        mux_life_pager_layout = mHeaderView.findViewById(R.id.mux_life_pager_layout);
        apps13_header_view0 = mHeaderView.findViewById(R.id.apps13_header_view0);

		apps13_header_weather_view = mHeaderView.findViewById(R.id.apps13_header_weather_view);
        apps13_header_weather_img_def = mHeaderView.findViewById(R.id.apps13_header_weather_img_def);

        apps13_header_weather_num = mHeaderView.findViewById(R.id.apps13_header_weather_num);
        apps13_header_weather_num.setTextColor(Variable.MAIN_COLOR);
        apps13_header_weather_status = mHeaderView.findViewById(R.id.apps13_header_weather_status);
        apps13_header_weather_tmp = mHeaderView.findViewById(R.id.apps13_header_weather_tmp);
		apps13_header_weather_area = mHeaderView.findViewById(R.id.apps13_header_weather_area);
		apps13_header_weather_hum = mHeaderView.findViewById(R.id.apps13_header_weather_hum);

		apps13_header_left_view = mHeaderView.findViewById(R.id.apps13_header_left_view);
		apps13_header_left_img = mHeaderView.findViewById(R.id.apps13_header_left_img);
        apps13_header_left_name = mHeaderView.findViewById(R.id.apps13_header_left_name);

		apps13_header_right_view = mHeaderView.findViewById(R.id.apps13_header_right_view);
		apps13_header_right_img = mHeaderView.findViewById(R.id.apps13_header_right_img);
		apps13_header_right_name = mHeaderView.findViewById(R.id.apps13_header_right_name);

		apps13_header_recently_view = mHeaderView.findViewById(R.id.apps13_header_recently_view);
		apps13_header_recently_tv = mHeaderView.findViewById(R.id.sppa13_header_recently_tv);
        apps13_header_recently_gv = mHeaderView.findViewById(R.id.apps13_header_recently_gv);

        apps13_header_weather_img_def.setColorFilter(Color.parseColor("#FF222222"));

        imgWidth = Variable.WIDTH;
        imgHeight = (int) (Variable.WIDTH * 0.496);
        // The background is given exactly the rest size here, because replyImage animates back to
        // imgWidth and imgHeight.
        RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) apps13_header_bg.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgHeight;
        apps13_header_bg.setLayoutParams(lp);

		Util.setCompoundDrawables(apps13_header_recently_tv, Util.toDip(4),Util.toDip(13),0);
        serverGridAdapter = new Apps13ServiceGridAdapter(mContext,fdb);

		setRecentlyData();
        smartRecyclerViewLayout.setHeaderView(mHeaderView);
		// With both pull gestures off, loading is started only by code such as the startRefresh
		// call below.
		smartRecyclerViewLayout.setPullRefreshEnable(false);
		smartRecyclerViewLayout.setPullLoadEnable(false);
		smartRecyclerViewLayout.setSmartRecycleDataLoadListener(this);
		smartRecyclerViewLayout.startRefresh();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (mContext == null) {
			return;
		}
	}
	private void initListener(){
		// Tapping the weather panel navigates to the weather module with no parameters.
		apps13_header_weather_view.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				Go2Util.goTo(mContext, Go2Util.join("weather", "", null), "", null, null);
			}
		});

        smartRecyclerViewLayout.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            // Implements the stretch: while the list is at its top, dragging down enlarges the
            // header background, and releasing animates it back.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) apps13_header_bg.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (!mScaling) {
                            // Until a stretch begins, every move re-records the origin, but only
                            // while the first visible item's top is at 0; otherwise false lets the
                            // list scroll normally.
                            if (mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstVisibleItemPosition()).getTop() == 0) {
                                mFirstPosition = event.getY();//滚动到顶部的时候才可以
                            } else {
                                return false;
                            }
                        }

                        // 手指移动距离按 0.4 缩放
                        int newY = (int) ((event.getY() - mFirstPosition) * 0.4);
                        // Example: a 100px pull gives newY 40; width 1080+40=1120, height
                        // (int)(1120*0.496)=555, left margin -(1120-1080)/2=-20, which keeps the
                        // image centred.
                        if (newY >= 0) {
                            mScaling = true;
                            // Width grows from the rest width by the distance pulled since the
                            // origin, so a held pull keeps the image at one size.
                            lp.width = imgWidth + newY;
                            lp.height = (int) ((imgWidth + newY)*0.496);
                            lp.setMargins(-(lp.width-Variable.WIDTH)/2,0,0,0);
                            apps13_header_bg.setLayoutParams(lp);
                            // Consuming the move stops the list from scrolling during a stretch; a
                            // negative newY (finger above the origin) falls through to return
                            // false and the list scrolls.
                            return true;
                        }
                        break;

                    // ACTION_UP, or ACTION_CANCEL when a parent takes the gesture, ends a stretch
                    // and starts the spring-back.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Clearing the flag makes the next gesture record a fresh origin.
                        mScaling = false;
                        replyImage();
                        break;
                }
                return false;
            }
        });

	    smartRecyclerViewLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
	        // Maps scroll distance to bar opacity: percent = totalDy / 45dp, clamped to 0..1. For
	        // example, at 3x density 45dp is 135px, so totalDy 54 gives 0.4.
	        @Override
	        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	            super.onScrolled(recyclerView, dx, dy);
	            totalDy +=dy;
	            float percent = totalDy  * 1.0f / Util.dip2px(45);
				if (percent > 1) {
					percent = 1;
				}
	            if (percent < 0) {
					percent = 0;
				}
	            // Below full opacity the alpha follows percent on every callback and flag is
	            // cleared, so scrolling back down can fade the bars out again.
	            if (percent != 1) {
	                flag = false;

	                apps13_actionbar_bg.setAlpha(percent);
                    apps13_title.setAlpha(percent);
                    actionBar.setAlpha(percent);
	            } else {
	                if (!flag) {
	                    flag = true;
                        apps13_actionbar_bg.setAlpha(1);
                        apps13_title.setAlpha(1);
                        actionBar.setAlpha(1);
	                }
			    }
		    }
		});

	}

    /**
     * Springs the header back over 200ms from the size at release to the rest size, using the
     * width and height captured before the animation starts.
     */
    private void replyImage(){
        final RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) apps13_header_bg.getLayoutParams();
        final float wPresent = apps13_header_bg.getLayoutParams().width;
        final float hPresent = apps13_header_bg.getLayoutParams().height;
        ValueAnimator animator = ObjectAnimator.ofFloat(0.0f,1.0f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Linear interpolation, e.g. from 1120 wide toward 1080: at 0.5 the width is
                // 1120-40*0.5=1100 and the margin is -10; at 1 it is 1080 with margin 0.
                lp.width = (int) (wPresent - (wPresent-imgWidth)*cVal);
                lp.height = (int) (hPresent - (hPresent-imgHeight)*cVal);
                lp.setMargins(-(lp.width-Variable.WIDTH)/2,0,0,0);
                apps13_header_bg.setLayoutParams(lp);

            }
        });

        animator.start();

    }
	/**
	 * 获取天气信息
	 */
	private void getWeatherInfo() {
		// With no connection the panel keeps whatever it already shows.
		if (!Util.isConnected()) {
			return;
		}
		// Uses the located city when one is known and falls back to the configured city name.
		String wetherUrl = ConfigureUtils.getWeatherCloudUrl(TextUtils.isEmpty(Variable.LOCATION_CITY_NAME) ? Variable.CITY_NAME : Variable.LOCATION_CITY_NAME);
		mDataRequestUtil.request(wetherUrl, new HGLNet.SuccessResponseListener() {
			@Override
			public void successResponse(String json) {
				try {
					Apps13WeatherBean weatherInfo = Apps13JsonParse.getWeatherInfo(json);
					if (weatherInfo == null) {
						return;
					}

					// Each missing field shows the "==" placeholder instead of empty text.
					if (Util.isEmpty(weatherInfo.getTmpCurrent())) {
						apps13_header_weather_num.setText("==");
					} else {
						apps13_header_weather_num.setText(weatherInfo.getTmpCurrent() + "°");
					}
					if (Util.isEmpty(weatherInfo.getWeatherStatus())) {
						apps13_header_weather_status.setText("==");
					} else {
						apps13_header_weather_status.setText(weatherInfo.getWeatherStatus());
					}
					if (Util.isEmpty(weatherInfo.getAreaCurrent())) {
						apps13_header_weather_area.setText("==");
					} else {
						apps13_header_weather_area.setText(weatherInfo.getAreaCurrent());
					}
					// Min and max are joined into one string, e.g. "12" and "20" become "12°/20°";
					// with the min missing it reads "==20°".
					if (Util.isEmpty(weatherInfo.getTmpMin())) {
						weatherInfo.setTmpMin("==");
					} else {
						weatherInfo.setTmpMin(weatherInfo.getTmpMin() + "°/");
					}
					if (Util.isEmpty(weatherInfo.getTmpMax())) {
						weatherInfo.setTmpMax("==");
					} else {
						weatherInfo.setTmpMax(weatherInfo.getTmpMax() + "°");
					}
					Util.setText(apps13_header_weather_tmp, weatherInfo.getTmpMin() + weatherInfo.getTmpMax());
					if (Util.isEmpty(weatherInfo.getHumidity())) {
						weatherInfo.setHumidity("==");
					} else {
						weatherInfo.setHumidity(weatherInfo.getHumidity() + "%");
					}
					if (Util.isEmpty(weatherInfo.getUltraviolet())) {
						weatherInfo.setUltraviolet("==");
					}
					// Humidity (with "%" appended) and ultraviolet fill the two placeholders of a
					// string resource.
					Util.setText(apps13_header_weather_hum, String.format(ResourceUtils.getString(R.string.wx_service_header_weather_hum_tv), weatherInfo.getHumidity(), weatherInfo.getUltraviolet()));
					// The bundled weather icon serves as placeholder while the remote icon loads.
					ImageLoaderUtil.loadingImg(mContext, weatherInfo.getWeatherIcon().getUrl(), apps13_header_weather_img_def, R.drawable.apps13_header_weather_icon);
				} catch (Exception e) {

				}
			}
		}, null);
	}


	/**
	 * Each call refreshes the weather and then requests the app list, falling back to the cached
	 * copy when the request fails.
	 */
	@Override
	public void onLoadMore(SmartRecyclerListener listener, boolean isRefresh) {
        getWeatherInfo();
		serviceUrl = ConfigureUtils.getUrl(api_data, "app_list");
        // The version is part of the URL and so part of the cache key, which means each app
        // version keeps its own cached copy.
        serviceUrl += "&version=" + Util.getVersionName(mContext);
		// The cached copy is read before the request so the error callback can fall back to it.
		final DBListBean bean = Util.find(fdb, DBListBean.class, serviceUrl);
		mDataRequestUtil.request(serviceUrl, new HGLNet.SuccessResponseListener() {
			@Override
			public void successResponse(String json) {
				try {
					// Only JSON that passes validation is cached and applied; showData runs in
					// finally so the list is shown even if parsing throws.
					if (ValidateHelper.isHogeValidData(mContext, json, false)) {
						Util.save(fdb, DBListBean.class, json, serviceUrl);
						adapterModuleData(json);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					smartRecyclerViewLayout.showData(true);
				}
			}
		}, new HGLNet.ErrorResponseListener() {
			@Override
			public void errorResponse(String message) {
				// On failure the cached data is applied, if any exists, and the toast text depends
				// on whether a connection is present.
				if (bean != null) {
					adapterModuleData(bean.getData());
				}
				smartRecyclerViewLayout.showData(true);
				if (!Util.isConnected()) {
					showToast(getResources().getString(R.string.no_connection));
				} else {
					showToast(getResources().getString(R.string.error_connection));
				}
			}
		});
	}

	/**
	 * Created lazily on the first setSlideData call and reused after that, so cache data and
	 * network data drive the same slider.
	 */
	private SliderImageViewBase slideImageView;
	private RelativeLayout apps13_header_weather_view;
    private ImageView apps13_header_weather_img_def;
    private TextView apps13_header_weather_num;
    private TextView apps13_header_weather_status;
    private TextView apps13_header_weather_tmp;
    private TextView apps13_header_weather_area;
    private TextView apps13_header_weather_hum;

	private ImageView apps13_header_left_img;
    private TextView apps13_header_left_name;
	private ImageView apps13_header_right_img;
    private TextView apps13_header_right_name;

	private TextView apps13_header_recently_tv;
    private NoScrollGridView apps13_header_recently_gv;

	private View mHeaderView;
    private LinearLayout mux_life_pager_layout;
    private LinearLayout apps13_header_view0;
    private LinearLayout apps13_header_left_view;
    private LinearLayout apps13_header_right_view;
	private LinearLayout apps13_header_recently_view;
    private ImageView apps13_header_bg;


	/**
	 * Slider entries, set first from the cache and then from the network response.
	 */
	private List<MXUDataBean> header_items=null;

	private ArrayList<ImageView> mImageViews = new ArrayList<>();
    /**
     * 从数据库取数据初始化数据
     */
    private void getSlideDataFromDB() {
        // The same URL is both the request address and the cache key, so getSlideData's save is
        // what this lookup reads on the next start.
        String url_header = ConfigureUtils.getUrl(api_data, "news_top_pic_find");
        DBDetailBean dbBean = Util.find(fdb, DBDetailBean.class, url_header);
        if(dbBean != null && !TextUtils.isEmpty(dbBean.getData())){
            header_items = AppsModuleJsonUtil.getIndexList(dbBean.getData());
            setSlideData();
        }
        // The network request runs whether or not a cached copy was found.
        getSlideData();
    }
    /**
     * 幻灯图加载
     */
    private void setSlideData() {
        // Does nothing for an empty or null list, so the plain background image stays visible;
        // with slides it is hidden and the slider takes its place.
        if (header_items != null && header_items.size()>0) {
            Util.setVisibility(mux_life_pager_layout, View.VISIBLE);
            Util.setVisibility(apps13_header_bg, View.GONE);
            // Clearing first stops the slider from being added twice when cached and network data
            // both arrive.
            mux_life_pager_layout.removeAllViews();
            final int size = header_items.size();
            List<String> titles = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                titles.add(header_items.get(i).getTitle());
            }
            if(slideImageView == null){
                slideImageView = CompUtil.getSliderImage(mContext,module_data);
            }
            if(slideImageView != null){
                int width = (int) (Variable.WIDTH-0*Variable.DESITY);
                // A non-empty ratio other than "0" overrides the slideHeight setting, e.g. the
                // default 0.563 on a width of 1080 gives (int) 608.04 = 608.
                int height = Util.parseSize320(ConfigureUtils.getMultiNum(module_data,"attrs/slideHeight",200));
                String ratio = ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_aspect_ratio", "0.563");
                if (!TextUtils.isEmpty(ratio) && !"0".equals(ratio)) {
                    height = (int) (width * Float.parseFloat(ratio));
                }
                slideImageView.setAttr(mContext, module_data, width, height);
                slideImageView.setPageIndicator(0);
                slideImageView.setTitles(titles);
                slideImageView.setHeadItems(header_items);
                // The slider asks for each page's image by position, and initImageView loads the
                // matching entry.
                slideImageView.setImages(size, new LoadImageCallback() {
                    @Override
                    public void loadImage(int pos, SliderImageViewItem sliderImageViewItem) {
                        initImageView(header_items, pos, sliderImageViewItem);
                    }
                });
                slideImageView.show(mContext);
                mux_life_pager_layout.addView(slideImageView);
            }
            Util.setVisibility(mux_life_pager_layout, View.VISIBLE);
        }
    }

    /**
     * Loads one slide's image and wires its tap to open the entry's module with its fromid, id and
     * title.
     */
    private void initImageView(final List<MXUDataBean> childs_data, final int pos, SliderImageViewItem sliderImageViewItem) {
        ImageView view = sliderImageViewItem.getImageView();
        final MXUDataBean mxuDataBean = childs_data.get(pos);
        mImageViews.clear();
        mImageViews.add(view);
        final ImageData data = mxuDataBean.getIndexpic();
        int width = Variable.WIDTH / 2;
        int height = Util.parseSize320(ConfigureUtils.getMultiNum(module_data,"attrs/slideHeight",200));
        String ratio = ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/slider_aspect_ratio", "0.563");
        if (!TextUtils.isEmpty(ratio) && !"0".equals(ratio)) {
            height = (int) ((Variable.WIDTH-0*Variable.DESITY) * Float.parseFloat(ratio));
        }
        // A direct image URL wins; otherwise the entry's indexpic is loaded at half the screen
        // width and half the computed height.
        if(!TextUtils.isEmpty(childs_data.get(pos).getImageUrl())){
            ImageLoaderUtil.loadingImg(mContext, childs_data.get(pos).getImageUrl(), view, ImageLoaderUtil.loading_400);
        }else{
            MXUAppUtils.loadImage(mContext, data, view, width, height / 2, ImageLoaderUtil.loading_400);
        }

        view.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // The entry is fetched again at tap time, and null entries are ignored.
                MXUDataBean bean = childs_data.get(pos);
                if (bean != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("content_fromid", bean.getContent_fromid());
                    map.put("id", bean.getId());
                    map.put("title", bean.getTitle());
                    Go2Util.goTo(mContext, Go2Util.join(bean.getModule_id(), "", map), bean.getOutlink(), "", null);
                }
            }
        });
    }
    /**
     * 获取滑动图片新闻焦点
     */
    private void getSlideData() {
        // Fetches the slider entries from the network and caches them under their URL.
        String url = ConfigureUtils.getUrl(api_data, "news_top_pic_find");
        DataRequestUtil instance = DataRequestUtil.getInstance(BaseApplication.getInstance());

        instance.request(url, new HGLNet.SuccessResponseListener() {

            @Override
            public void successResponse(String result) {

                // Empty-like bodies ("", "[]", a pair of quotes, or "null") are ignored, so cached
                // slides stay on screen.
                if (TextUtils.isEmpty(result)||result.equals("[]") || result.equals("\"\"") || result.equalsIgnoreCase("null") || TextUtils.isEmpty(result)) {
                } else {
                    Util.save(fdb, DBDetailBean.class, result, url);
                    header_items = AppsModuleJsonUtil.getIndexList(result);
                    setSlideData();
                }
            }
            }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                Util.getHandler(mContext).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);

            }
        });
    }

	/**
	 * Splits the app-list JSON: the optional back_img replaces the header background, the first
	 * group feeds the quick entries, and the other groups feed the list.
	 */
	private void adapterModuleData(String json) {
		if (Util.isEmpty(json)) {
			return;
		}
        Apps13LifeModuleBean wxLifeModuleBean = Apps13JsonParse.getWXLifeModuleBean(json);
		if (wxLifeModuleBean == null) {
			return;
		}
        if (!Util.isEmpty(wxLifeModuleBean.getBack_img())) {
            ImageLoaderUtil.loadingImg(mContext,wxLifeModuleBean.getBack_img(),apps13_header_bg,R.drawable.apps13_header_top_bg,imgWidth,imgHeight);

        }
        List<LifeModuleBean> lifeModuleBeans = wxLifeModuleBean.getLifeModuleBeans();
		if (lifeModuleBeans == null || lifeModuleBeans.size() <= 0) {
			return;
		}
		setQuickModules(lifeModuleBeans.get(0).getModules());
		// Removing the first group mutates the parsed list so that the loop sees only the
		// remaining groups; for example, groups [A, B(empty), C] give quick entries from A and a
		// list of [C].
		lifeModuleBeans.remove(0);
		// When no groups remain, the list adapter keeps its previous data.
		if (lifeModuleBeans != null && lifeModuleBeans.size() > 0) {
			lifelist.clear();
			for (LifeModuleBean lifeModuleBean : lifeModuleBeans) {
				List<ModuleBean> modules = lifeModuleBean.getModules();
				if (modules == null || modules.size() <= 0) {
					continue;
				}

				lifelist.add(lifeModuleBean);
			}
			// The adapter is cleared before appending, so each response replaces the list instead
			// of adding to it.
			adapter.clearData();
			adapter.appendData(lifelist);
		}

	}

	/**
	 * The first module goes to the left slot and the second to the right; any further modules are
	 * not shown.
	 */
	private void setQuickModules(List<ModuleBean> moduleBeans) {
		if (moduleBeans == null || moduleBeans.size() <= 0) {
			return;
		}
		setQuickModuleData( moduleBeans.get(0), apps13_header_left_view, apps13_header_left_name, apps13_header_left_img);
		if (moduleBeans.size() > 1) {
			setQuickModuleData(moduleBeans.get(1), apps13_header_right_view, apps13_header_right_name, apps13_header_right_img);
		}
	}

	/**
	 * Fills one quick-entry slot with a name and a 33dp icon, and sets its tap handling.
	 */
	private void setQuickModuleData(final ModuleBean moduleBean, LinearLayout linearLayout, TextView tv, ImageView iv) {
		if (moduleBean == null) {
			return;
		}
		Util.setText(tv, moduleBean.getName());
		ImageLoaderUtil.loadingImg(mContext, moduleBean.getIcon(), iv, Util.dip2px(33), Util.dip2px(33));
		linearLayout.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				try {
	                // A tap records the module as recent and posts the event that this fragment
	                // handles itself to refresh the grid; it then logs an analytics event and
	                // navigates. Any failure is shown in a toast.
	                Apps13ModuleUtil.addRecentlyService(fdb,moduleBean);
					EventUtil.getInstance().post("ModAppsStyle13","service_add_recently",true);
		            MobclickAgent.onEvent(mContext, moduleBean.getModule_id());
		             Go2Util.goTo(mContext, Go2Util.join(moduleBean.getModule_id(), "", null), moduleBean.getOutlink(), "", null);
		        } catch (Exception e) {
		            e.printStackTrace();
		            CustomToast.showToast(mContext, "goWhich Error : "+e, 100);
		        }
			}
		});
	}

	/**
	 * Handles two events: the recent-service event rebuilds the grid, and a scroll-to-top whose
	 * object is the Integer 4 jumps the list to its start.
	 */
	@Override
	public void onEventMainThread(EventBean event) {
		super.onEventMainThread(event);
		if (TextUtils.equals(event.sign, "ModAppsStyle13")&&TextUtils.equals(event.action, "service_add_recently")) {
			setRecentlyData();
		}else if (EventUtil.isEvent(event, "scroll_to_top_sign", "scroll_to_top_action")) {
			int type = (Integer) event.object;
			if (type == 4) {
			    mLinearLayoutManager.scrollToPositionWithOffset(0,0);
				// totalDy and the bar alphas are reset here so the fade starts again from the top.
				totalDy = 0;
				apps13_actionbar_bg.setAlpha(0);
                apps13_title.setAlpha(0);
                actionBar.setAlpha(0);
			}
		}
	}

	/**
	 * Shows the recent grid when stored recent modules exist and hides it otherwise; the list
	 * adapter is notified after the grid data is appended.
	 */
	private void setRecentlyData() {
		if (isOpenRecently) {
			List<ModuleBean> recentlyList = Apps13ModuleUtil.getRecentlyList(fdb);
			if (recentlyList != null && recentlyList.size() > 0) {
				apps13_header_recently_gv.setAdapter(serverGridAdapter);
				serverGridAdapter.appendData(recentlyList);
				adapter.notifyDataSetChanged();
				Util.setVisibility(apps13_header_recently_view,View.VISIBLE);
			}else{
				Util.setVisibility(apps13_header_recently_view,View.GONE);
			}
		}
	}
	/**
	 * Unregisters from the event bus, pairing with the registration in getContentView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventUtil.getInstance().unregister(this);
	}


	/**
	 * False places content under the action bar, which is why the bar is sized over the status bar
	 * and faded in by scroll.
	 */
	@Override
	protected boolean isBelowActionBar() {
		return false;
	}


}
