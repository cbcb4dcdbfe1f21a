/*
 * Loads a channel list and a video list for a URL, first showing a stored JSON copy and then the
 * network result. Each call builds one DataList, fills it on the main coroutine after IO work, and
 * posts that same object to channel or data, changing its flags as the source changes. Successful
 * non-empty responses are saved under the same URL, so later calls can show them before the
 * network answers.
 */
package com.zenbefen.android.factory.model

import androidx.lifecycle.MutableLiveData
import com.zenbefen.android.factory.bean.MixMediaBean
import com.zenbefen.android.factory.bean.VodBean
import com.zenbefen.android.factory.model.repository.MixMediaRepository
import com.zenbefen.android.factory.mvvm.base.BaseViewModel
import com.zenbefen.android.factory.mvvm.model.bean.DataList
import com.zenbefen.android.factory.parse.MixMediaJsonParse
import com.zenbefen.android.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class MixMediaStyle1Model(private val repository : MixMediaRepository  ) : BaseViewModel() {

    val channel = MutableLiveData<DataList<MixMediaBean>>()
    val data = MutableLiveData<DataList<VodBean>>()

    /**
     * Cached channels are posted first with isDB set. An empty list is only posted when nothing
     * cached was shown, so a failed or empty request never hides cached channels.
     */
    fun getChannel(url : String ){
        val channelData = DataList<MixMediaBean>()
        launchOnMain(
            block = {
                val dbData =  withContext(Dispatchers.IO) {  repository.getDataFromDb(url)  }
                var dataList = MixMediaJsonParse.getLiveData(dbData)
                if(dataList !=null  && dataList.size >0){
                    channelData.setDb(true)
                    channelData.data = dataList
                    channel.value = channelData
                }

                val call = async(Dispatchers.IO) {
                      repository.getChannel(url)
                }
                val result = call.await()

                coroutineScope {
                    if (result.code() == 200) {
                        val json = result.body()?.string() ?: ""
                        dataList = MixMediaJsonParse.getLiveData(json)
                        // A 200 response with an empty list ends here without saving, so the
                        // stored copy stays as it was.
                        if (dataList.size <= 0) {
                            if(!channelData.isDB){
                                channelData.data = ArrayList()
                                channel.value = channelData
                            }
                            // This exits only the coroutineScope block, which skips both the save
                            // and the post below.
                            return@coroutineScope
                        }

                        //保存到数据库
                        repository.saveToDB(url, json)

                        // isDB is cleared so observers can tell this network list from the cached
                        // copy already posted.
                        channelData.setDb(false)
                        channelData.data = dataList
                        channel.value = channelData
                    } else {
                        if(!channelData.isDB){
                            channelData.data = ArrayList()
                            channel.value = channelData
                        }
                    }
                }
            },
            error = {
                LogUtil.e("getChannel error : "+it.message)
                channelData.isError = true
                if(!channelData.isDB){
                    // The error flag is set even when cached data stays on screen, but the list is
                    // only replaced when none was shown.
                    channelData.data = ArrayList()
                    channel.value = channelData
                }
            }
        )
    }

    /**
     * Unlike getChannel, this reads the cache only on refresh and posts a 200 result even when it
     * is empty. For example, a refresh whose cache holds 10 items and whose response holds 0 shows
     * 10 items, then 0.
     */
    fun getData(url : String , isRefresh : Boolean){

        val listDataValue = DataList<VodBean>()
        listDataValue.isRefresh  = isRefresh

        launchOnMain(
            block = {
                if(isRefresh){
                    val dbData =  async(Dispatchers.IO) {  repository.getDataFromDb(url)  }.await()
                    val vodList  = MixMediaJsonParse.getVodList(dbData ?: "")
                    if(vodList.size > 0 ){
                        listDataValue.data = vodList
                        data.value = listDataValue
                    }
                }

                val call = async(Dispatchers.IO) {
                    repository.getListData(url)
                }
                val result = call.await()

                coroutineScope {
                    if (result.code()== 200) {
                        val json = result.body()?.string() ?: ""
                        val vodList  = MixMediaJsonParse.getVodList(json)
                        listDataValue.data  = vodList
                        data.value = listDataValue

                        // Only non-empty refresh results are saved, and refresh is the only case
                        // in which the cache is read back.
                        if(listDataValue.data.size > 0 && isRefresh){
                            //保存到数据库
                            repository.saveToDB(url, json)
                        }
                    }else{
                        // Any non-200 status replaces the shown items, cached ones included, with
                        // an empty list flagged as an error.
                        listDataValue.data= ArrayList()
                        listDataValue.isError = true
                        data.value = listDataValue
                    }
                }
            },
            error = {
                listDataValue.data= ArrayList()
                listDataValue.isError = true
                data.value = listDataValue
            }
        )

    }



}
