/*
 * Lists department sites fetched from a web service and opens a reservation screen for the one the
 * user taps. onCreate shows a progress dialog, and ControlInit starts TestBackground. Its
 * doInBackground calls the CRJYySiteGetList service, and its onPostExecute parses the JSON into
 * row maps plus parallel ID and name lists. SearchButtonProcess then copies those lists into
 * static arrays and binds the rows. A tap looks up the ID and name by row position and passes them
 * on as deptCode and deptName.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.adapter.RemindBsznListAdapter;
import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.model.WeiboModel;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class InfoZxyyDeptListActivity extends TemplatePage {
	ListView listView = null;
	ImageButton mBtnBack = null;
	ImageButton mBtnToMap = null;
	Button mBtnAllToMap = null;
	/**
	 * Adapter for the result rows; it gets this activity as context and the row list only once
	 * results arrive, in SearchButtonProcess.
	 */
	private RemindBsznListAdapter listItemAdapter = new RemindBsznListAdapter();
	private ProgressDialog mpDialog;
	public Integer mRadius = 0;
	private boolean isUpdating = false;
	/**
	 * Row maps for the adapter, keyed title, info, distance and imgv_img; info and distance are
	 * always empty strings, and rows are filled in onPostExecute.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	public static String keystring = "";
	/**
	 * Department IDs and names copied from data and dataname by SearchButtonProcess; being static,
	 * they hold the most recent result set, and item clicks index into them by row position.
	 */
	public static  String[] mStrSuggestions = new String[]{};
	public static  String[] mStrSuggestionsName = new String[]{};
    /**
     * Department IDs and names added in the same loop iteration as each row in list, so position i
     * in all three lists refers to the same department.
     */
    private List<String> data=new ArrayList<String>();  
    private List<String> dataname=new ArrayList<String>();
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_getinfolit);
		TextView tvTitle = (TextView) findViewById(R.id.getinfolit_title);
		tvTitle.setText(this.getString(R.string.value_yyfw_yywd));
		// The dialog is cancelable and stays up until onPostExecute dismisses it.
		mpDialog = ProgressDialog.show(this, "", "正在查询数据,请稍后...", false, true);
		ControlInit();
	}

	void ControlInit() {
		listView = (ListView) findViewById(R.id.infolistView);
		// The query starts before the back button is wired; results come back later on the main
		// thread through onPostExecute.
		TestBackground testbackground=new TestBackground();
		testbackground.execute();
		mBtnBack = (ImageButton) findViewById(R.id.getinfolit_btnBack);

		View.OnClickListener clickListener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InfoZxyyDeptListActivity.this.finish();
			}
		};
		mBtnBack.setOnClickListener(clickListener1);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Returning false keeps the platform options menu from appearing; the inherited menuView is
	 * shown in a dialog instead, built on the first press and reused on later ones.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menuDialog == null) {
			menuDialog = new AlertDialog.Builder(this).setView(menuView).show();
		} else {
			menuDialog.show();
		}
		return false;
	}
    
    /**
     * On an empty ID list only a toast is shown and no adapter is attached; otherwise the rows are
     * bound and each tap opens details for that row position.
     */
    public void SearchButtonProcess() {
		mStrSuggestions = data.toArray(new String[data.size()]);
		mStrSuggestionsName = dataname.toArray(new String[dataname.size()]);
		if(data.size()==0){
			Toast.makeText(InfoZxyyDeptListActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
		}else{
    	listItemAdapter.setContext(this);
    	listItemAdapter.setList(list);
		listView.setAdapter(listItemAdapter);			
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int index,
					long arg3) {
				SearchDetail_int(index);
			}
		});}
	}

	public void SearchDetail_int(int index) {
		// Ignores a position outside the copied ID array, for example when the array is still
		// empty.
		if (index < 0 || index >= mStrSuggestions.length) {
			return;
		}
		Intent intent = new Intent(InfoZxyyDeptListActivity.this,
				ReservationActivity.class);
		intent.putExtra("deptCode", InfoZxyyDeptListActivity.mStrSuggestions[index]);
		intent.putExtra("deptName", InfoZxyyDeptListActivity.mStrSuggestionsName[index]);
		startActivity(intent);
	}
	/**
	 * Parses the named asset: takes the first SysMenu under the root, then every SysMenu nested at
	 * any depth beneath it, and returns one model per element built from its text and id
	 * attributes. Parse or I/O errors are printed, and the models gathered so far are returned.
	 */
	public List<WeiboModel> getMenuFromXml(String fileName) {
		List<WeiboModel> rivers = new ArrayList<WeiboModel>();
		InputStream inputStream = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			inputStream = getResources().getAssets().open(fileName);
			Document document = builder.parse(inputStream);
			Element libraryElement = document.getDocumentElement();
			NodeList libraryNodes = libraryElement.getElementsByTagName("SysMenu");
			Element riverElement = (Element) libraryNodes.item(0);
			NodeList nodes = riverElement.getElementsByTagName("SysMenu");
			for (int i = 0; i < nodes.getLength(); i++) {
				WeiboModel river = new WeiboModel();
				riverElement = (Element) nodes.item(i);
				river.setName(riverElement.getAttribute("text"));
				river.setId(riverElement.getAttribute("id"));
				rivers.add(river);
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
	 * Picks a row icon by testing the title for keywords in a fixed order, so the first matching
	 * branch wins; a title holding both an earlier and a later keyword gets the earlier one's
	 * icon. Titles that match nothing get the same drawable as the last keyword.
	 */
	public int GetPictureUrl(String title)
	{
		int img;
		if(title.contains("水上"))
		{
			img = R.drawable.bszn_sszayw;
		}
		else if(title.contains("治安"))
		{
			img = R.drawable.bszn_zayw;
		}
		else if(title.contains("交警"))
		{
			img = R.drawable.bszn_jjyw;
		}
		else if(title.contains("出入境"))
		{
			img = R.drawable.bszn_crjyw;
		}
		else if(title.contains("报警") || title.contains("网警"))
		{
			img = R.drawable.bszn_bjyw;
		}
		else if(title.contains("户政"))
		{
			img = R.drawable.bszn_hzyw;
		}
		else if(title.contains("监管") || title.contains("禁毒"))
		{
			img = R.drawable.bszn_jgyw;
		}
		else if(title.contains("消防"))
		{
			img = R.drawable.bszn_xfyw;
		}
		else if(title.contains("刑侦"))
		{
			img = R.drawable.bszn_xzyw;
		}
		else if(title.contains("经文保"))
		{
			img = R.drawable.bszn_jwbyw;
		}
		else
		{
			img = R.drawable.bszn_jwbyw;
		}
		return img;
		
	}
	
	/**
	 * Fetches the site list off the main thread, then builds the rows back on it.
	 */
	private class TestBackground extends AsyncTask<Object, Object, HashMap<String, String>> {
		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			if (null != result) {
				// A map without a Result entry (the service returned nothing) skips parsing, but
				// the dialog is still dismissed below.
				if (!StringUtils.isEmpty(result.get("Result"))) {
					String sResult = result.get("Result");
					 try {
						 JSONObject json= new JSONObject(sResult);
				         // Expects an object whose CRJYySiteGetList member is an array of objects
				         // with DeptName and ID strings; a missing key throws JSONException, which
				         // ends the loop early and skips SearchButtonProcess.
				         JSONArray jsonArray=json.getJSONArray("CRJYySiteGetList");
				         for (int i = 0; i < jsonArray.length(); i++) {
				        	 Map<String, Object> map = new HashMap<String, Object>();
				        	 JSONObject jsonInfObject=jsonArray.getJSONObject(i);
				        	 map.put("title", jsonInfObject.getString("DeptName"));
			        		 map.put("info", "");
			        		 map.put("distance", "");
			        		 int img = GetPictureUrl(jsonInfObject.getString("DeptName"));
			        		 map.put("imgv_img", getResources().getDrawable(img));			        		
			        		 list.add(map);
			        		 data.add(jsonInfObject.getString("ID"));
			        		 dataname.add(jsonInfObject.getString("DeptName"));
				         }
				         InfoZxyyDeptListActivity.this.SearchButtonProcess();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Placed after the try/catch, so a JSON failure still clears the dialog.
				mpDialog.dismiss();
			} else {
				new AlertDialog.Builder(InfoZxyyDeptListActivity.this)
						.setTitle("查询失败")
						.setMessage("网络繁忙，请稍后再试！")
						.setPositiveButton("确定", null)
						.show();
			}
		}
		@Override
		protected HashMap<String, String> doInBackground(Object... params) {
			// The map gets a Result entry only when the service reply is non-empty.
			HashMap<String, String> result = new HashMap<String, String>();
			// Empty parameter map, so the service call carries no arguments; the connection
			// settings come from inherited fields of the enclosing activity.
			Map<String,Double> tempMap = new HashMap<String,Double>();
			String sResult = WebServiceUtils.GetWebService("CRJYySiteGetList", tempMap, 
					wsURL, wsNAMESPACE, wsUser, wspwd);
			if (!StringUtils.isEmpty(sResult)) {
				result.put("Result", sResult);
			}
			return result;
		}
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
