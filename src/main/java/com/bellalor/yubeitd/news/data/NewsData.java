/*
 * Process-wide cache of the four news lists and their paging info, reached through get(). Each
 * save method takes one freshly received page. A refresh (loadMore false) clears the list first,
 * while a load-more appends, so callers must pass the flag that matches their request. The getters
 * return the live lists, so whoever holds one sees later saves directly. The special-subject save
 * also converts InfoModel entries into NewsResponseInformationItem.
 */
package com.bellalor.yubeitd.news.data;

import com.bellalor.yubeitd.bean.InfoModel;
import com.bellalor.yubeitd.bean.NewsModel;
import com.bellalor.yubeitd.news.bean.NewsResponseInformationBody;
import com.bellalor.yubeitd.news.bean.NewsResponseInformationItem;
import com.bellalor.yubeitd.news.bean.NewsResponsePageInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsData {

    private static NewsData newsData;

    /**
     * The lists are allocated here, so every list getter returns a non-null list even before any
     * save.
     */
    private NewsData() {
        mImportantNewsList = new ArrayList<>();
        mGoldCommentList = new ArrayList<>();
        mResearchReportList = new ArrayList<>();
        mSpecialSubjectList = new ArrayList<>();
    }

    /**
     * Lazy creation checked twice, outside and inside the class lock, so only the first caller
     * builds the instance.
     */
    public static NewsData get() {
        if (newsData == null) {
            synchronized (NewsData.class) {
                if (newsData == null) {
                    newsData = new NewsData();
                }
            }
        }
        return newsData;
    }

    /**
     * ****************************资讯首页，要闻*****************************
     */
    private NewsResponsePageInfo mImportantNewsPage;//分页信息
    private List<NewsResponseInformationItem> mImportantNewsList;

    public NewsResponsePageInfo getmImportantNewsPage() {
        return mImportantNewsPage;
    }

    public List<NewsResponseInformationItem> getmImportantNewsList() {
        return mImportantNewsList;
    }

    /**
     * A null body leaves both page and list untouched. Otherwise the page info is replaced, even
     * with null. For example, a refresh with 20 items leaves 20, and a following load-more with 20
     * leaves 40.
     */
    public void saveImportantNewsData(NewsResponseInformationBody body, boolean loadMore) {
        if (body != null) {

            mImportantNewsPage = body.getPage_info();
            // The clear still happens when the body's list is null, so such a refresh leaves an
            // empty list.
            if (!loadMore) {
                mImportantNewsList.clear();
            }
            if (body.getList() != null) {
                mImportantNewsList.addAll(body.getList());
            }
        }
    }

    /**
     * ***************************金评首页，金评部分************************
     */
    private NewsResponsePageInfo mGoldCommentPage;//分页信息
    private List<NewsResponseInformationItem> mGoldCommentList;

    public NewsResponsePageInfo getmGoldCommentPage() {
        return mGoldCommentPage;
    }

    public List<NewsResponseInformationItem> getmGoldCommentList() {
        return mGoldCommentList;
    }

    /**
     * Same refresh/append rule as the important news cache, applied to the gold comment list.
     */
    public void saveGoldCommentData(NewsResponseInformationBody body, boolean loadMore) {
        if (body != null) {

            mGoldCommentPage = body.getPage_info();
            if (!loadMore) {
                mGoldCommentList.clear();
            }
            if (body.getList() != null) {
                mGoldCommentList.addAll(body.getList());
            }

        }
    }

    /**
     * ***************************研究报告，报告部分***********************************
     */
    private NewsResponsePageInfo mResearchReportPage;//分页信息
    private List<NewsResponseInformationItem> mResearchReportList;

    public NewsResponsePageInfo getmResearchReportPage() {
        return mResearchReportPage;
    }

    public List<NewsResponseInformationItem> getmResearchReportList() {
        return mResearchReportList;
    }

    /**
     * Same refresh/append rule again, applied to the research report list.
     */
    public void saveResearchReportData(NewsResponseInformationBody body, boolean loadMore) {
        if (body != null) {

            mResearchReportPage = body.getPage_info();
            if (!loadMore) {
                mResearchReportList.clear();
            }
            if (body.getList() != null) {
                mResearchReportList.addAll(body.getList());
            }
        }
    }

    /**
     * ************************专题研究，专题部分**************************************
     */
    private NewsResponsePageInfo mSpecialSubjectPage;//分页信息
    private List<NewsResponseInformationItem> mSpecialSubjectList;

    public NewsResponsePageInfo getmSpecialSubjectPage() {
        return mSpecialSubjectPage;
    }

    public List<NewsResponseInformationItem> getmSpecialSubjectList() {
        return mSpecialSubjectList;
    }

    /**
     * Unlike the other save methods, this one keeps a single page object and updates it field by
     * field. Earlier paging values therefore survive when the model or its page info is null.
     */
    public void saveSpecialSubjectData(InfoModel model, boolean loadMore) {

        // Created on the first call, even for a null model, so getmSpecialSubjectPage is non-null
        // after any save.
        if (mSpecialSubjectPage == null) {
            mSpecialSubjectPage = new NewsResponsePageInfo();
        }

        if (model != null) {

            if (model.getPage_info() != null) {
                // The source's page_index is stored as the page number.
                mSpecialSubjectPage.setPage(model.getPage_info().getPage_index());
                mSpecialSubjectPage.setPage_size(model.getPage_info().getPage_size());
                mSpecialSubjectPage.setPage_total(model.getPage_info().getPage_total());

            }

            // On refresh the list is cleared before the empty check below, so an empty result
            // leaves an empty list.
            if (!loadMore) {
                mSpecialSubjectList.clear();
            }
            //处理数据
            if (model.getResult_list() != null && !model.getResult_list().isEmpty()) {
                List<NewsResponseInformationItem> temps = new ArrayList<>();
                for (NewsModel newsModel : model.getResult_list()) {
                    NewsResponseInformationItem item = new NewsResponseInformationItem();
                    // The article id is turned into text with String.valueOf, for example 1024
                    // becomes "1024". Item fields not copied here keep their defaults.
                    item.setArticle_id(String.valueOf(newsModel.getArticle_id()));
                    item.setAuthor(newsModel.getAuthor());
                    item.setImage_url(newsModel.getImage_url());
                    item.setLink(newsModel.getLink());
                    item.setShare_link(newsModel.getShare_link());
                    item.setTime(newsModel.getTime());
                    item.setTitle(newsModel.getTitle());
                    temps.add(item);
                }
                // Items are converted into a temporary list first, then added in a single call.
                mSpecialSubjectList.addAll(temps);
            }
        }
    }


    /**
     * 资讯页当前选中的标签位置
     */
    public static int InfoPagePosition = 0;
}
