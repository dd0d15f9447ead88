/*
 * Shows a two-level expandable list of reservation types for one department, read from the
 * yy_online.xml asset, and opens ReservationActivity when a type is tapped. onCreate takes
 * deptCode and deptName from the intent, and GetData fills the static groups and childs lists by
 * parsing the asset. A handler message then binds those lists through initData and dismisses the
 * progress dialog. The click handler reads the tapped child's name and code from childs and
 * forwards them along with the department code and name.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.model.WeiboModel;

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

public class InfoZxyyTypeListActivity extends TemplatePage {
	/**
	 * Department code and name from the launching intent, forwarded unchanged to
	 * ReservationActivity on each child click.
	 */
	private String keyValue;
	private String keyName;
	private ProgressDialog mpDialog;
	/**
	 * Any message runs initData and dismisses the progress dialog.
	 */
	private Handler handler = new Handler() {
		// The handler is created on the main thread, so the message sent at the end of onCreate is
		// handled on that thread after onCreate returns.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initData();
			mpDialog.dismiss();
		}
	};
	/**
	 * Group rows (keys t and g) and, at the same index, each group's child rows (keys c, pl, p2);
	 * both are static and are replaced in onCreate.
	 */
	public static List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	public static List<List<Map<String, Object>>> childs = new ArrayList<List<Map<String, Object>>>();
	/**
	 * Assigned the same list object as childs, not a copy.
	 */
	public List<List<Map<String, Object>>> selchilds;
	
	public View.OnClickListener TemplateListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.list_btnBack:
					InfoZxyyTypeListActivity.this.finish();
					break;
				default:
					break;
			}
		}	
	};
	
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_list);
	    mpDialog = ProgressDialog.show(this, "", "正在访问网络,请稍后...", false, true);
		TextView tvTitle = (TextView) findViewById(R.id.tb_title);
		tvTitle.setText(this.getString(R.string.value_yyfw_yylx));
		
		// New lists here keep a new launch from appending to the previous launch's groups and
		// children.
		groups = new ArrayList<Map<String, String>>();
		childs = new ArrayList<List<Map<String, Object>>>();
		Intent intent = getIntent();
		keyValue = intent.getStringExtra("deptCode");
		keyName = intent.getStringExtra("deptName");
		SetListener();
		// GetData parses the asset synchronously; the empty message then defers binding to the
		// handler.
		GetData();
		handler.sendEmptyMessage(0);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Returning false suppresses the platform menu; the inherited menuView dialog is shown instead
	 * and reused on later presses.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menuDialog == null) {
			menuDialog = new AlertDialog.Builder(this).setView(menuView).show();
		} else {
			menuDialog.show();
		}
		return false;
	}
	
	private void SetListener() {
		ImageView ivBack = (ImageView) findViewById(R.id.list_btnBack);
		ivBack.setOnClickListener(TemplateListener);		
	}
	
	public void initData() {
		ExpandableListView eplType = (ExpandableListView) findViewById(R.id.epl_yylx);
		// Only the g and c keys are displayed; group and child lists must stay index-aligned,
		// which GetData ensures by adding exactly one child list per group.
		eplType.setAdapter(new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1,
				new String[] { "g" }, new int[] { android.R.id.text1 }, childs, android.R.layout.simple_list_item_1,
				new String[] { "c" }, new int[] { android.R.id.text1 }));
		eplType.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(InfoZxyyTypeListActivity.this, ReservationActivity.class);
				intent.putExtra("deptCode", keyValue);
				intent.putExtra("deptName", keyName);
				// pl holds the Menu element's qlsxbh attribute, passed on as the type code.
				intent.putExtra("typeCode", (String) childs.get(groupPosition).get(childPosition).get("pl"));
				intent.putExtra("typeName", (String) childs.get(groupPosition).get(childPosition).get("c"));
				startActivity(intent);
				return true;
			}
		});
	}

	/**
	 * Builds groups and childs from yy_online.xml: one group per Menus entry under the SysMenu
	 * whose id equals keyValue, each holding that entry's Menu items. The asset is parsed again
	 * for every group.
	 */
	public void GetData() {
		HashMap<String, String> map = new HashMap<String, String>();

		List<Map<String, Object>> group = new ArrayList<Map<String, Object>>();
		Map<String, Object> item = new HashMap<String, Object>();
		List<WeiboModel> rivers = new ArrayList<WeiboModel>();
		// One-based group position, zero-padded to two digits: 1 gives 01, 9 gives 09, 10 gives
		// 10; stored under t, which the adapter does not display.
		int index = 1;
		rivers = getGroupMenuFromXml("yy_online.xml", keyValue);
		for (int i = 0; i < rivers.size(); i++) {
			WeiboModel river = rivers.get(i);
			map = new HashMap<String, String>();
			String strIndex ;
			if(index>9){
				strIndex = String.valueOf(index);
			}else{
				strIndex ="0"+ String.valueOf(index);
			}
			map.put("t",strIndex);
			map.put("g", river.getName());
			groups.add(map);
			index ++;
			List<WeiboModel> riverchilds = new ArrayList<WeiboModel>();
			riverchilds = getMenuFromXml("yy_online.xml", river.getId());
			List<Map<String, Object>> child = new ArrayList<Map<String, Object>>();
			for (int j = 0; j < riverchilds.size(); j++) {
				WeiboModel riverchild = riverchilds.get(j);
				item = new HashMap<String, Object>();
				item.put("c", riverchild.getName());
				item.put("pl", riverchild.getId());
				item.put("p2", "1");
				child.add(item);
			}
			childs.add(child);
		}
		selchilds = childs;
	}
		
	/**
	 * Searches every SysMenu nested under the first SysMenu for ones whose id matches, and returns
	 * a model for each Menus element beneath them, built from the text and id attributes.
	 * getElementsByTagName matches descendants at any depth by exact tag name, so Menu and CMenus
	 * elements are not picked up. A null or unmatched id yields an empty list.
	 */
	public List<WeiboModel> getGroupMenuFromXml(String fileName,String id) {
		List<WeiboModel> rivers = new ArrayList<WeiboModel>();
		InputStream inputStream = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			inputStream = getResources().getAssets().open(fileName);
			Document document = builder.parse(inputStream);
			Element libraryElement = document.getDocumentElement();
			NodeList libraryNodesmenu = libraryElement.getElementsByTagName("SysMenu");
			Element elemenu = (Element) libraryNodesmenu.item(0);
			NodeList nodes = elemenu.getElementsByTagName("SysMenu");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element riverElement = (Element) nodes.item(i);
				String riverElementid = riverElement.getAttribute("id");
				if(riverElementid.equals(id)){
					NodeList nodecmenus1 = riverElement.getElementsByTagName("Menus");
					for (int ii = 0; ii < nodecmenus1.getLength(); ii++) {
						Element riverElementii = (Element) nodecmenus1.item(ii);
						WeiboModel river = new WeiboModel();
						river.setName(riverElementii.getAttribute("text"));
						river.setId(riverElementii.getAttribute("id"));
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
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rivers;
	}
	
	/**
	 * Looks only inside the first SysMenu nested under the first top-level SysMenu and finds Menus
	 * elements with the given id. For each match it returns the Menu elements under its first
	 * CMenus, using text as the name and qlsxbh as the id. Errors are printed, and the list
	 * collected so far is returned.
	 */
	public List<WeiboModel> getMenuFromXml(String fileName,String id) {
		List<WeiboModel> rivers = new ArrayList<WeiboModel>();
		InputStream inputStream = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			inputStream = getResources().getAssets().open(fileName);
			Document document = builder.parse(inputStream);
			Element libraryElement = document.getDocumentElement();
			NodeList libraryNodesmenu = libraryElement.getElementsByTagName("SysMenu");
			Element elemenu = (Element) libraryNodesmenu.item(0);
			NodeList nodesmenu1 = elemenu.getElementsByTagName("SysMenu");
			Element elemenu1 = (Element) nodesmenu1.item(0);
			NodeList nodes = elemenu1.getElementsByTagName("Menus");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element riverElement = (Element) nodes.item(i);
				String riverElementid = riverElement.getAttribute("id");
				if(riverElementid.equals(id)){
					NodeList nodecmenus = riverElement.getElementsByTagName("CMenus");
					Element riverElement1 = (Element) nodecmenus.item(0);
					NodeList nodecmenus1 = riverElement1.getElementsByTagName("Menu");
					for (int ii = 0; ii < nodecmenus1.getLength(); ii++) {
						Element riverElementii = (Element) nodecmenus1.item(ii);
						WeiboModel river = new WeiboModel();
						river.setName(riverElementii.getAttribute("text"));
						river.setId(riverElementii.getAttribute("qlsxbh"));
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
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rivers;
	}
	/**
	 * These lifecycle overrides only delegate to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	protected void onReStart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
