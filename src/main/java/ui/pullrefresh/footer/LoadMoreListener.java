package ui.pullrefresh.footer;

/**
 * 加载更多动作监听器
 */

public interface LoadMoreListener {

    //开始加载更多
    void onLoadMore();

    //加载结束，数据为空
    void onEmpty();

    //是否显示显示“没有更多数据”的文案
    void setNeedDisplayNoMoreTip(boolean noMoreTip);

    //显示加载更多
    void onShow();

    //隐藏加载更多
    void onHide();

    //加载更多的动作回调
    interface ActionListener{
        /**
         * Single-method interface, so a lambda can supply it.
         */
        void onAction();
    }
}
