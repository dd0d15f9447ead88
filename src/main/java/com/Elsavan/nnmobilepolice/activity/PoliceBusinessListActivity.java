/*
 * Builds a static list of service-guide entries from the bundled asset sysmenu.xml, taking the
 * entries under the Menus element whose id equals the "keyValue" extra. A tapped entry opens
 * InfoBsznDetailActivity with its qlsxbh attribute as IGUID. The extras are kept in public static
 * fields, so every instance shares them and the latest one to run init overwrites them. The data
 * is local, so paging and pull refresh are both turned off.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.RemindNoPicListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.model.PolicebusniessModel;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PoliceBusinessListActivity extends BaseActivity {
    private List<PolicebusniessModel> mDatas;
    /**
     * Static and shared across instances; it is overwritten in each init.
     */
    public static String keyValue = "";
    public static String keyName = "";
    private RemindNoPicListAdapter mAdapter;
    JungleListView listView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.act_list;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setLogoVisiable(false);
        Intent intent = this.getIntent();
        keyValue = intent.getStringExtra("keyValue");
        keyName = intent.getStringExtra("keyName");

    }

    @Override
    public void initView() {
        super.initView();

        // Uses keyName read in init, so init must run before initView.
        setTitle(keyName + getResources().getString(R.string.title_activity_infozxfw_mng));
        listView = (JungleListView) findViewById(R.id.jlv_police_work);
        listView.setPullRefreshEnable(false);
        // The whole list is loaded at once, so load-more is disabled.
        listView.setPullLoadEnable(false);
    }

    @Override
    public void initData() {
        super.initData();

        SearchButtonProcess();

    }

    @Override
    public void initEvent() {
        super.initEvent();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表带有头部视图，位置需减一
                if (position == 0 || position > mDatas.size()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("Title", PoliceBusinessListActivity.keyName);
                bundle.putString("IGUID", mDatas.get(position - 1).getId());
                bundle.putString("DTitle", mDatas.get(position - 1).getName());
                IntentUtils.startActivity(mContext, InfoBsznDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 从菜单文件加载列表数据
     */
    public void SearchButtonProcess() {
        // If parsing fails the result is empty or partial, and the list shows just those rows.
        List<PolicebusniessModel> rivers = getMenuFromXml("sysmenu.xml", keyValue);
        mDatas = rivers;
        mAdapter = new RemindNoPicListAdapter(mContext, R.layout.remind_list_item_nopic, rivers);
        listView.setAdapter(mAdapter);
    }

    /**
     * 解析xml菜单文件，取出指定id菜单下的子菜单
     *
     * @param fileName assets中的文件名
     * @param id 菜单id
     * @return 子菜单列表
     */
    public List<PolicebusniessModel> getMenuFromXml(String fileName, String id) {
        List<PolicebusniessModel> rivers = new ArrayList<PolicebusniessModel>();
        InputStream inputStream = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 获得文档的DOM文件树
            inputStream = getResources().getAssets().open(fileName);
            // 取得文档的根元素
            org.w3c.dom.Document doc = builder.parse(inputStream);
            Element root = doc.getDocumentElement();
            // getElementsByTagName searches all descendants, so the path is the first SysMenu
            // below the root, then the first SysMenu below that, then every Menus anywhere beneath
            // it.
            NodeList nodesmenu = root.getElementsByTagName("SysMenu");
            Element elemenu = (Element) nodesmenu.item(0);
            NodeList nodesmenu1 = elemenu.getElementsByTagName("SysMenu");
            Element elemenu1 = (Element) nodesmenu1.item(0);
            NodeList nodes = elemenu1.getElementsByTagName("Menus");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element riverElement = (Element) nodes.item(i);
                // Every matching Menus adds its entries, so duplicate ids would join their lists
                // together.
                if (riverElement.getAttribute("id").equals(id)) {
                    NodeList nodecmenus = riverElement.getElementsByTagName("CMenus");
                    // Only the first CMenus of the matching Menus is read, but its Menu elements
                    // are taken at any depth.
                    Element riverElement1 = (Element) nodecmenus.item(0);
                    NodeList nodecmenus1 = riverElement1.getElementsByTagName("Menu");
                    for (int j = 0; j < nodecmenus1.getLength(); j++) {
                        Element riverElementii = (Element) nodecmenus1.item(j);
                        PolicebusniessModel river = new PolicebusniessModel();
                        // By the DOM standard a missing attribute reads as an empty string, so
                        // absent fields become empty rather than null.
                        river.setName(riverElementii.getAttribute("text"));
                        river.setId(riverElementii.getAttribute("qlsxbh"));
                        river.setDept(riverElementii.getAttribute("titledept"));
                        rivers.add(river);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            // The asset stream is closed on both success and failure.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rivers;
    }
}
