/*
 * Shows an expandable list of accounts read from the bundled asset weibolist.xml, where each group
 * is one account and its two children link to that account's Sina and Tencent pages. initView
 * shows a wait dialog and starts a worker thread that runs SearchButtonProcess, which parses the
 * asset through getMenuFromXml and turns each model into a map in mList. The thread then sends an
 * empty message to handler, which builds WeiBoAdapter over mList on the main thread and dismisses
 * the dialog. initEvent tracks the last expanded group so that expanding another one collapses it,
 * and tapping a child opens WeiboDetailActivity or shows a failure toast.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.model.WeiboModel;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WeiBoNewListActivity extends BaseActivity {


    private ExpandableListView eplWeiboList;
    private WaitDialog mpDialog;
    /**
     * Each entry maps "name" to the account name and "url" to a two-element list, with the Sina
     * url at index 0 and the Tencent url at index 1; the adapter relies on that order.
     */
    private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
    private List<WeiboModel> mData;
    /**
     * Position of the last group expanded through the listener, or -1 before any group has been
     * expanded.
     */
    int mTheOpen = -1;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views that the worker thread must not.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            WeiBoAdapter adapter = new WeiBoAdapter(mList);
            eplWeiboList.setAdapter(adapter);
            // mData is assigned by the worker thread before it sends the message, so it is set
            // here; it is empty when the asset holds no Menu elements or parsing failed.
            if (mData.size() == 0) {
                ToastUtils.show(mContext, getString(R.string.result_no_found),
                        1);
            }
            mpDialog.dismiss();
        }
    };

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    /**
     * Reads the maps built by SearchButtonProcess directly, so a missing "name" or "url" key would
     * fail in the casts below.
     */
    class WeiBoAdapter extends BaseExpandableListAdapter {
        List<Map<String, Object>> showData;

        public WeiBoAdapter(List<Map<String, Object>> showData) {
            this.showData = showData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return ((List<String>) showData.get(groupPosition).get("url"))
                    .get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition,
                                 final int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            final String url = (String) ((List<String>) showData
                    .get(groupPosition).get("url")).get(childPosition);
            final String title = (String) showData.get(groupPosition).get("name");
            // A new child view is inflated on every call and convertView is ignored, so each child
            // row gets its own click listener bound to its own url and title.
            View view = View.inflate(mContext, R.layout.epl_child_item, null);
            TextView tvWeiboUrl = (TextView) view.findViewById(R.id.tv_weibo_url);
            // The label depends only on position, matching the order set in SearchButtonProcess;
            // the url itself is never displayed.
            if (childPosition == 0) {
                tvWeiboUrl.setText(getString(R.string.weibo_sina));
            } else {
                tvWeiboUrl.setText(getString(R.string.weibo_tencent));
            }
            tvWeiboUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Element.getAttribute returns an empty string for an absent attribute, so an
                    // account without a url or urltx attribute reaches this branch instead of
                    // opening an empty page.
                    if (StringUtils.isEmpty(url)) {
                        if (childPosition == 0) {
                            ToastUtils.show(mContext, getString(R.string.weibo_sina_fail), 0);
                        } else {
                            ToastUtils.show(mContext, getString(R.string.weibo_tencent_fail), 0);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("wburl", url);
                        LogUtils.i("xx", "微博URL=" + url);
                        IntentUtils.startActivity(mContext, WeiboDetailActivity.class, bundle);
                    }
                }
            });
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Always 2 for lists built by SearchButtonProcess, even when one of the urls is empty.
            return ((List<String>) showData.get(groupPosition).get("url")).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return (String) showData.get(groupPosition).get("name");
        }

        @Override
        public int getGroupCount() {
            return showData.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            TextView tvWeiboName;
            // The group TextView is stored as the view's tag so a recycled row can be refilled
            // without another findViewById.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.epl_group_item, null);
                tvWeiboName = (TextView) convertView.findViewById(R.id.tv_weibo_name);
                convertView.setTag(tvWeiboName);
            } else {
                tvWeiboName = (TextView) convertView.getTag();
            }
            tvWeiboName.setText((String) showData.get(groupPosition).get("name"));
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning false leaves child taps to the TextView's own click listener set in
            // getChildView.
            return false;
        }
    }

    /**
     * Appends to mList without clearing it first, so each extra call would add every account again
     * as a duplicate group.
     */
    public void SearchButtonProcess() {
        //加入消息到mList
        mData = getMenuFromXml("weibolist.xml");
        for (WeiboModel river : mData) {
            Map<String, Object> map = new HashMap<String, Object>();
            List<String> child = new ArrayList<String>();
            child.add(river.getSinaurl());
            child.add(river.getQqurl());
            map.put("name", river.getName());
            map.put("url", child);
            mList.add(map);
        }
    }

    /**
     * @param fileName xml文件名
     */
    public List<WeiboModel> getMenuFromXml(String fileName) {
        // On an IOException, SAXException or ParserConfigurationException the trace is printed and
        // the models collected so far are returned, which may be an empty list.
        List<WeiboModel> rivers = new ArrayList<WeiboModel>();
        InputStream inputStream = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            inputStream = getResources().getAssets().open(fileName);
            Document document = builder.parse(inputStream);

            Element element = document.getDocumentElement();

            // getElementsByTagName matches descendants at any depth, so the first SysMenu, its
            // first Menus and every Menu beneath that are used even if nested deeper.
            NodeList nodesmenu = element.getElementsByTagName("SysMenu");
            Element elemenu = (Element) nodesmenu.item(0);
            NodeList nodesmenu1 = elemenu.getElementsByTagName("Menus");
            Element eleMenu = (Element) nodesmenu1.item(0);
            NodeList nodes = eleMenu.getElementsByTagName("Menu");
            for (int j = 0; j < nodes.getLength(); j++) {
                WeiboModel river = new WeiboModel();
                Element riverElement = (Element) nodes.item(j);
                // The attributes map as text to name, id to id, url to the Sina link and urltx to
                // the Tencent link.
                river.setName(riverElement.getAttribute("text"));
                river.setId(riverElement.getAttribute("id"));
                river.setSinaurl(riverElement.getAttribute("url"));
                river.setQqurl(riverElement.getAttribute("urltx"));
                rivers.add(river);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            // The asset stream is closed whether parsing succeeded or threw, and a failure while
            // closing is only printed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rivers;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_weibo;
    }

    @Override
    public void initView() {
        super.initView();
        setLogoVisiable(false);
        setTitle(R.string.weibo_gongan);
        eplWeiboList = (ExpandableListView) findViewById(R.id.epl_weibolist);
        // Passing null removes the default expand arrow from the group rows.
        eplWeiboList.setGroupIndicator(null);
        // The dialog stays up until handleMessage dismisses it after the adapter is set.
        mpDialog = DialogUtils.showWaitDialog(mContext, R.string.jlistview_footer_hint_normal);
        new Thread() {
            public void run() {
                super.run();
                // The message carries no data and only signals that mList and mData are ready.
                Message localMessage = new Message();
                SearchButtonProcess();
                handler.sendMessage(localMessage);
                try {
                    // The sleep starts after the message is sent, so it does not delay the list
                    // from appearing.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        eplWeiboList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // For example, with group 2 open, expanding group 5 collapses group 2 and stores
                // 5; re-expanding the stored group collapses nothing.
                if (mTheOpen != -1 && mTheOpen != groupPosition) { // 如果mTheOpen不是-1说明有扩展
                    eplWeiboList.collapseGroup(mTheOpen);// 关闭上次打开的扩展
                }
                mTheOpen = groupPosition;// 标示点击的group position，确保一个在展开状态
            }
        });
    }

}
