/*
 * Shows a screen with a grid of channels in a header above a list of content items, both filled
 * from a view model backed by the repository singleton. onCreate subscribes to the model's channel
 * and data streams before any view exists. getContentView then builds the list layout, header and
 * adapters, and starts the first load. onLoadMore sends requests to the model, and the two
 * observers fill the header grid adapter and the content adapter. The observers use lateinit
 * views, so they rely on results arriving only after getContentView has assigned them.
 */
package com.zenbefen.android.factory

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zenbefen.android.factory.adapter.ModMixMediaStyle1GridAdapter
import com.zenbefen.android.factory.adapter.ModMixMediaStyle1VodAdapter
import com.zenbefen.android.factory.base.BaseSimpleFragment
import com.zenbefen.android.factory.constants.ModuleData
import com.zenbefen.android.factory.interfaces.DataListView
import com.zenbefen.android.factory.interfaces.DataLoadListener
import com.zenbefen.android.factory.model.MixMediaStyle1Model
import com.zenbefen.android.factory.model.repository.MixMediaRepository
import com.zenbefen.android.factory.modmixmediastyle1.R
import com.zenbefen.android.factory.ui.views.NoScrollGridView
import com.zenbefen.android.factory.util.ConfigureUtils
import com.zenbefen.android.factory.util.Util
import com.zenbefen.android.factory.variable.Variable
import com.zenbefen.android.factory.views.ListViewLayout
import com.zenbefen.android.util.ConvertUtils
import com.zenbefen.android.util.ResourceUtils
import com.zenbefen.android.util.SizeUtils

class ModMixMediaStyle1Fragment : BaseSimpleFragment(), DataLoadListener {

    /**
     * Created on first access, which happens in startObserve during onCreate.
     */
    private val mViewModel by lazy {
        MixMediaStyle1Model(MixMediaRepository.instance)
    }

    private lateinit var listViewLayout: ListViewLayout
    private lateinit var contentAdapter: ModMixMediaStyle1VodAdapter
    private lateinit var headerAdapter: ModMixMediaStyle1GridAdapter

    // 频道列表 header
    private lateinit var mixmedia_list_header_grid: NoScrollGridView
    private lateinit var mixmeida_mixmedia_list_header_mark2_layout: LinearLayout
    private lateinit var mixmedia_list_header_baselayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startObserve()
    }

    override fun getContentView(inflater: LayoutInflater): View {
        super.getContentView(inflater)
        // Top inset in dp is 0 when ConfigureUtils reports this module as a "more" module,
        // otherwise the menu height; it is converted to px for the layout.
        val keyLine = if (ConfigureUtils.isMoreModule(sign)) 0 else ModuleData.getMenuHeight()
        listViewLayout = ListViewLayout(mContext, null, 0, SizeUtils.dp2px(keyLine.toFloat()))
        listViewLayout.setBackgroundColor(ModuleData.getListBgColor(module_data))

        // Must run after listViewLayout is assigned, because initLiveHeader attaches its header to
        // it.
        initLiveHeader()
        // Makes the list take focus before any focusable views inside its rows.
        listViewLayout.listView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        contentAdapter = ModMixMediaStyle1VodAdapter(mContext, module_data)
        listViewLayout.setAdapter(contentAdapter)
        listViewLayout.setListLoadCall(this)
        // Pull-to-load starts disabled, and the data observer disables it again after every
        // result.
        listViewLayout.setPullLoadEnable(false)
        listViewLayout.firstLoad()

        return listViewLayout
    }

    private fun initLiveHeader() {
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.mixmedia_header_layout, null)
        mixmedia_list_header_grid = headerView.findViewById(R.id.mixmedia_list_header_grid)
        mixmedia_list_header_baselayout = headerView.findViewById(R.id.mixmedia_list_header_baselayout)
        mixmeida_mixmedia_list_header_mark2_layout =
            headerView.findViewById(R.id.mixmeida_mixmedia_list_header_mark2_layout)
        val mixmedia_list_header_mark = headerView.findViewById<TextView>(R.id.mixmedia_list_header_mark)
        val mixmedia_list_header_name = headerView.findViewById<TextView>(R.id.mixmedia_list_header_name)
        val mixmedia_list_header_name2 = headerView.findViewById<TextView>(R.id.mixmedia_list_header_name2)
        val mixmedia_list_header_mark2 = headerView.findViewById<TextView>(R.id.mixmedia_list_header_mark2)

        val background = GradientDrawable()
        background.setColor(ModuleData.getButtonBgColor(module_data))
        val corner = SizeUtils.dp2px(2f).toFloat()
        // Eight values give the x and y radius for each of the four corners, all 2dp.
        background.cornerRadii = floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner)
        mixmedia_list_header_mark.background = background
        mixmedia_list_header_mark2.background = background

        val title: String =
            ConvertUtils.outFirstNotEmpty(ConfigureUtils.getMultiValue(module_data, "attrs/navBarTitle", ""),
                module_data.let { if (it != null) it.get("name") else "" })
        val name1 = title + resources.getString(R.string.channle)
        val name2 = title + resources.getString(R.string.boutique)

        // An attribute like "A,B" sets the names to A and B. A value with no comma, such as ""
        // (which splits to [""]), makes split[1] throw, and the catch replaces both names with
        // title plus the channel and boutique strings.
        try {
            val mixmedia_column = ConfigureUtils.getMultiValue(module_data, "attrs/mixmedia_column", "")
            val split = mixmedia_column.split(",".toRegex()).toTypedArray()
            mixmedia_list_header_name.text = split[0]
            mixmedia_list_header_name2.text = split[1]
        } catch (e: Exception) {
            mixmedia_list_header_name.text = name1
            mixmedia_list_header_name2.text = name2
        }

        listViewLayout.setHeaderView(headerView)
        headerAdapter = ModMixMediaStyle1GridAdapter(mContext, module_data)
        mixmedia_list_header_grid.adapter = headerAdapter
    }

    /**
     * 订阅数据
     */
    private fun startObserve() {
        // A non-empty channel list shows the header and replaces the grid contents. An empty one
        // only hides the header and leaves the old grid items in the adapter.
        mViewModel.channel.observe(this) {
            if (it.data.isNotEmpty()) {
                Util.setVisibility(mixmedia_list_header_baselayout, View.VISIBLE)
                headerAdapter.clearData()
                headerAdapter.appendData(it.data)
            } else {
                Util.setVisibility(mixmedia_list_header_baselayout, View.GONE)
            }
        }

        // A refresh clears the list before appending. An empty page on a later load shows the
        // no-more-data toast. An empty refresh leaves the list empty with no toast.
        mViewModel.data.observe(this) {
            if (it.isRefresh) {
                contentAdapter.clearData()
            }
            if (it.data.isNotEmpty()) {
                contentAdapter.appendData(it.data)
            } else if (!it.isRefresh) {
                showToast(ResourceUtils.getString(R.string.no_more_data))
            }
            listViewLayout.showData(true)

            listViewLayout.setPullLoadEnable(false)
        }
    }

    override fun onLoadMore(xListLayout: DataListView, isRefresh: Boolean) {
        // Channels are fetched only on refresh, with the default count added to the URL as a count
        // parameter. Column data is requested on every call, with the refresh flag passed through.
        if (isRefresh) {
            mViewModel.getChannel(ConfigureUtils.getUrl(api_data, "channel") + "&count=" + Variable.DEFAULT_COUNT)
        }
        mViewModel.getData(ConfigureUtils.getUrl(api_data, "column"), isRefresh)
    }

    //导航栏置顶显示
    override fun isBelowActionBar(): Boolean {
        return true
    }

}
