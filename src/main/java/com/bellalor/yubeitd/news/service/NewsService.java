/*
 * Fetches paged news information over HTTP when a request event arrives on the default EventBus,
 * and posts a response event back on the same bus. get() lazily creates one shared instance;
 * onCreate registers it and onDestroy unregisters it, so requests are only handled between those
 * two calls. The handler picks an endpoint by task id and sends form parameters. The callback
 * parses the reply and either stores the body in NewsData for the matching task or copies warning
 * texts into the message; both the error and the response callback post the response event.
 */
package com.bellalor.yubeitd.news.service;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.news.bean.NewsInformationResponse;
import com.bellalor.yubeitd.news.bean.NewsResponseInfoExceptionItem;
import com.bellalor.yubeitd.news.bean.event.NewsInformationEvent;
import com.bellalor.yubeitd.news.bean.parse.NewsInformationParser;
import com.bellalor.yubeitd.news.constant.NewsApiConstant;
import com.bellalor.yubeitd.news.constant.NewsAppConstant;
import com.bellalor.yubeitd.news.data.NewsData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯服务类
 * 
 *
 */
public class NewsService
{
    /**
     * Shared instance, null until the first call to get().
     */
    private static NewsService service;
    
    private NewsService()
    {
        
    }
    
    public static NewsService get()
    {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (service == null)
        {
            synchronized (NewsService.class)
            {
                if (service == null)
                {
                    service = new NewsService();
                }
            }
        }
        return service;
    }
    
    public void onCreate()
    {
        // Must run before handleNewsInformation receives anything; EventBus rejects registering
        // the same object twice, so pair each call with onDestroy.
        EventBus.getDefault()
            .register(this);
    }
    
    public void onDestroy()
    {
        EventBus.getDefault()
            .unregister(this);
    }
    
    /**
     * 获取异常信息
     * 
     * @param infoList
     * @return
     */
    private String getExceptionText(List<NewsResponseInfoExceptionItem> infoList)
    {
        // Joins warning texts with no separator, e.g. texts "A" and "B" give "AB"; an empty list
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (NewsResponseInfoExceptionItem item : infoList)
        {
            sb.append(item.getText());
        }
        return sb.toString();
    }
    
    /**
     * ASYNC makes EventBus call this on a background thread rather than on the thread that posted
     * the request.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleNewsInformation(NewsInformationEvent.RequestEvent event)
    {
        final com.bellalor.yubeitd.news.bean.event.NewsInformationEvent.ResponseEvent response =
            new com.bellalor.yubeitd.news.bean.event.NewsInformationEvent.ResponseEvent();
        // Ties the response to its request; the callbacks read the task id and load-more flag from
        // the response, not from the event.
        response.setBaseEvent(event);
        String channelId = event.getChannel_id();
        String categoryId = event.getCategory_id();
        String pageIndex = event.getPage_index();
        String pageSize = event.getPage_size();
        
        String url = NewsApiConstant.API_INFORMATION;
        // Gold comment and research report tasks use a separate article endpoint; every other task
        // id keeps API_INFORMATION.
        if (NewsAppConstant.INFO_GOLD_COMMENT_TASK == event.getProcessTaskId()
            || NewsAppConstant.INFO_RESEARCH_REPORT_TASK == event.getProcessTaskId())
        {
            url = "http://api.newsfeed.example/article/articles";
        }
        
        // Tagging with this service lets OkHttpUtils cancel the request by tag; the four paging
        // values come from the event and the rest are fixed client fields.
        OkHttpUtils.post().tag(this).url(url).addParams("channel_id", channelId)
            .addParams("category_id", categoryId).addParams("page_index", pageIndex).addParams("page_size", pageSize)
            .addParams("platform_id", "jiaoyijie").addParams("client_type", "app").addParams("app_type", "android")
            .addParams("os_version", Constants.CLIENT_INFO_ARGS).addParams("os_language", "chs")
            .addParams("app_id", "jiaoyijie_app").addParams("app_version", JiaoYiJieApplication.APP_VERSION)
            .addParams("app_language", "chs").addParams("channel", "tdgold").build()
            .execute(new StringCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    // On a failed request the response is posted without marking success or
                    // setting a message.
                    EventBus.getDefault()
                        .post(response);
                }
                
                @Override
                public void onResponse(String arg0, int arg1)
                {
                    NewsInformationParser parser = new NewsInformationParser(arg0);
                    NewsInformationResponse infoResponse = parser.parse();
                    if (infoResponse != null && infoResponse.getInfo() != null && infoResponse.getInfo().isSuccess())
                    {
                        response.setSuccess(true);
                        // The task id picks which NewsData store receives the body, and isLoadMore
                        // is passed through unchanged. A successful reply for any other task id is
                        // marked successful but stores nothing.
                        if (NewsAppConstant.INFO_IMPORTANT_NEWS_TASK == response.getProcessTaskId())
                        {
                            NewsData.get().saveImportantNewsData(infoResponse.getBody(), response.isLoadMore());
                        }
                        else if (NewsAppConstant.INFO_GOLD_COMMENT_TASK == response.getProcessTaskId())
                        {
                            NewsData.get().saveGoldCommentData(infoResponse.getBody(), response.isLoadMore());
                        }
                        else if (NewsAppConstant.INFO_RESEARCH_REPORT_TASK == response.getProcessTaskId())
                        {
                            NewsData.get().saveResearchReportData(infoResponse.getBody(), response.isLoadMore());
                        }
                    }
                    else if (infoResponse != null && infoResponse.getInfo() != null
                        && infoResponse.getInfo().getWarnings() != null
                        && !infoResponse.getInfo().getWarnings().isEmpty())
                    {
                        // Reached only on failure with a non-empty warnings list; a failure
                        // without warnings leaves the message unset.
                        response.setMessage(getExceptionText(infoResponse.getInfo().getWarnings()));
                    }
                    EventBus.getDefault()
                        .post(response);
                }
            });
    }
}
