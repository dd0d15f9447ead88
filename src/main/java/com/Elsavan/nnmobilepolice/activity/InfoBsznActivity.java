/*
 * Lists the entries of a menu read from the sysmenu.xml asset and opens a follow-up screen for the
 * tapped entry. initData parses the asset into WeiboModel items (the text attribute as name, the
 * id attribute as id) and shows them through InfoBsznListAdapter. The same list is kept in mDatas
 * so that a click's position indexes the row shown. Tapping the entry with id "7" opens
 * PoliceBusinessListActivity, and any other entry opens InfoZaywListActivity.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.InfoBsznListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.model.WeiboModel;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class InfoBsznActivity extends BaseActivity {

	ListView listView = null;
	private InfoBsznListAdapter mAdapter;
	/**
	 * Replaced by the parsed list, so click positions line up with adapter positions.
	 */
	private List<WeiboModel> mDatas;

	@Override
	protected int getLayoutId() {
		return R.layout.act_getinfolit;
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
		setTitle(R.string.title_activity_infozxfw_mng);

	}

	@Override
	public void initView() {
		super.initView();

		listView = (ListView) findViewById(R.id.infolistView);
	}

	@Override
	public void initData() {
		super.initData();
		mDatas = new ArrayList<WeiboModel>();
		// Parsing runs synchronously on the calling thread during initData.
		SearchButtonProcess();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id) {
				// The list position is used directly as an index into mDatas.
				SearchDetail_int(index);
			}
		});
	}

	public void SearchButtonProcess() {
		// 从assets中的xml读取菜单记录
		List<WeiboModel> rivers = getMenuFromXml("sysmenu.xml");
		LogUtils.i("xx", "rivers==" + rivers.size());
		mDatas = rivers;
		// With no rows, no adapter is attached, so the list stays blank and only the two toasts
		// appear.
		if (rivers.size() == 0) {
			Toast.makeText(mContext, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			ToastUtils.showToast(mContext, R.string.result_no_found, 0);
			return;
		} else {
			mAdapter = new InfoBsznListAdapter(mContext, R.layout.remind_list_item_bszn,
					rivers);
			listView.setAdapter(mAdapter);
		}
	}

	/**
	 * @param fileName
	 *            为assets根目录下的xml的文件名
	 * */
	public List<WeiboModel> getMenuFromXml(String fileName) {
		List<WeiboModel> rivers = new ArrayList<WeiboModel>();// 实例化一个集合用来装载解析出来的菜单记录
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();// 获取DocumentBuilderFactory对象
		DocumentBuilder builder;
		InputStream inputStream = null;
		try {
			builder = factory.newDocumentBuilder(); // 从DocumentBuilderFactory获取DocumentBuilder的实例
			inputStream = getResources().getAssets().open(fileName);
			Document document = builder.parse(inputStream);// 解析xml文档 得到document对象
			Element root = document.getDocumentElement();// 得到根节点
			NodeList smmenu = root.getElementsByTagName("SysMenu");// 获取根节点下的SysMenu节点
			Element smmtwo = (Element) smmenu.item(0);// 取第一个SysMenu节点
			// getElementsByTagName matches descendants at any depth, so this picks the first
			// SysMenu nested under the first one, and nodes below gathers every Menus element
			// beneath it, not only direct children.
			NodeList smmone = smmtwo.getElementsByTagName("SysMenu");
			Element smone = (Element) smmone.item(0);
			NodeList nodes = smone.getElementsByTagName("Menus");
			for (int i = 0; i < nodes.getLength(); i++) {
				WeiboModel river = new WeiboModel();
				Element e = (Element) nodes.item(i);
				river.setName(e.getAttribute("text"));
				river.setId(e.getAttribute("id"));
				rivers.add(river);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			// The asset stream is closed on every path, including after a parse error.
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

	public void SearchDetail_int(int index) {
		LogUtils.i("xx", "Size=" + mDatas.size());
		// Negative positions and positions above mDatas.size() return without opening anything.
		if (index >= 0 && index < mDatas.size() + 1) {
		} else {
			return;
		}
		LogUtils.i("xx", "ID=" + mDatas.get(index).getId() + ",   name="
				+ mDatas.get(index).getName());
		// Both branches pass the entry's id as keyValue and its name as keyName; only the target
		// screen differs.
		if ("7".equals(mDatas.get(index).getId())) {
			Bundle bundle = new Bundle();
			bundle.putString("keyValue", mDatas.get(index)
					.getId());
			bundle.putString("keyName", mDatas.get(index)
					.getName());

			IntentUtils.startActivity(mContext,
					PoliceBusinessListActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("keyValue", mDatas.get(index)
					.getId());
			bundle.putString("keyName", mDatas.get(index)
					.getName());
			IntentUtils.startActivity(mContext,
					InfoZaywListActivity.class, bundle);
		}

	}

}
