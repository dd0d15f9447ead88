/*
 * Runs the second step of a reservation flow. It loads two levels of groups and items from a web
 * service, shows them in an expandable tree with a pinned header, lets the user pick one item per
 * group, and passes the picked item IDs, plus the extras it received, to the next step.
 * FGetCRJYyTypeGetList calls the service in the background and parses the JSON in onPostExecute.
 * It hands the list to mHandler with SUCCESS, and the handler builds the adapter. Tapping an item
 * row updates selections through recordSelection and flips the item flags. Tapping an item's icon
 * runs FGetCRJYyFilesGetList, and through SUCCESS_THREE that opens the notice screen listing file
 * names.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.appcode.ExitApplication;
import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.model.ChildContent;
import com.Elsavan.nnmobilepolice.model.Filesym;
import com.Elsavan.nnmobilepolice.model.ParentContent;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reservation_service_step2_Activity extends TemplatePage {

	private ImageView img_infoyyfw_ivback;
	private Button btn_last,btn_next;
	
	/**
	 * Tree data built by the type-list task; the SUCCESS handler replaces it, and the adapter
	 * holds the same list, so flag changes on its items show up in the tree.
	 */
	private List<ParentContent> groups_list;
	/**
	 * Holds at most one entry per group, kept by recordSelection; each entry's model holds only
	 * the chosen item.
	 */
	private List<Selection> selections;
	private List<Filesym> filesym_list;
	private IphoneTreeViewAdapter adapter;
	private LayoutInflater mInflater;
	/**
	 * Message codes for mHandler: SUCCESS carries the parsed group list, SUCCESS_THREE the parsed
	 * file list.
	 */
	private static final int SUCCESS = 0;
	private static final int SUCCESS_THREE = 1;
	private Handler mHandler;
	/**
	 * Shown in the type-list task's onPreExecute; it is dismissed by the SUCCESS handler, or by
	 * onPostExecute directly when nothing was parsed.
	 */
	private ProgressDialog mpDialog;
	/**
	 * Web service settings, filled from string resources in initdata before any task runs.
	 */
	private String wsURL = "";
	private String wsNAMESPACE = "";
	private String wsUser = "";
	private String wspwd = "";
	private IphoneTreeView iphoneTreeView;
	/**
	 * Extras from the previous step, forwarded unchanged to the file-list call and to step three.
	 */
	private String iswork,age,iswhere;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_service_step2_activity);
		// findview must run first, because initdata attaches listeners to the views it looks up.
		findview();
		initdata();
		ExitApplication.getInstance().addActivity(this);
	}
	public void findview(){
		img_infoyyfw_ivback = (ImageView)findViewById(R.id.infoyyfw_ivback);
		btn_last = (Button)findViewById(R.id.btn_last);
		btn_next = (Button)findViewById(R.id.btn_next);
	}
	public void initdata(){
		iswork = getIntent().getStringExtra("iswork");
		age = getIntent().getStringExtra("age");
		iswhere = getIntent().getStringExtra("iswhere");
		wsURL = getString(R.string.webserviceurl)+"/info.asmx";
		wsNAMESPACE = getString(R.string.webservicenamespace);
		wsUser = getString(R.string.webserviceuser);
		wspwd = getString(R.string.webservicepwd);
		groups_list = new ArrayList<ParentContent>();
		selections = new ArrayList<Selection>();
		mInflater = LayoutInflater.from(this);
		iphoneTreeView = (IphoneTreeView)this.findViewById(R.id.iphone_tree_view);
		// The header is inflated against the tree for its layout params but not attached; the tree
		// view keeps it as its pinned header.
		iphoneTreeView.setHeaderView(getLayoutInflater().inflate(R.layout.act_tree_list_header,iphoneTreeView, false));
		// Removes the default group arrow; getGroupView draws its own expanded or collapsed icon.
		iphoneTreeView.setGroupIndicator(null);
		// Loads only when a connection exists; otherwise it hands off to NetUtils and the tree
		// stays empty.
		if(NetUtils.isConnected(Reservation_service_step2_Activity.this)){
			new FGetCRJYyTypeGetList().execute();
		}else{
			NetUtils.setNetWorkSetting(Reservation_service_step2_Activity.this);
		}
			
		// The handler is created after the task is started, which works because onPostExecute runs
		// later on the main thread, after initdata has returned.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case SUCCESS:
					 groups_list = (List<ParentContent>)msg.obj;
					 if(groups_list!=null&&groups_list.size()>0){
						 Log.i("xx","groups_list.size()="+groups_list.size());
						 adapter = new IphoneTreeViewAdapter(mInflater,groups_list,iphoneTreeView);
						 iphoneTreeView.setAdapter(adapter);
						 // The task only sends SUCCESS with a non-empty list, so the dialog is
						 // always dismissed here on that path.
						 mpDialog.dismiss();
					 }
					break;
				case SUCCESS_THREE:
					filesym_list =  (List<Filesym>)msg.obj;
					if(filesym_list!=null&&filesym_list.size()>0){
						// Each file name is followed by a newline; for example, files A and B give
						// "A\nB\n".
						String name = "";
						for (int i = 0; i < filesym_list.size(); i++) {
							Filesym sy = filesym_list.get(i);
							name += sy.getFileName().toString()+"\n";
						}
						if(!"".equals(name)){
							Intent intent = new Intent();
							intent.putExtra("content", name);
							intent.setClass(Reservation_service_step2_Activity.this, Reservation_service_step2_notice_Activity.class);
							startActivity(intent);
						}
					}
					break;

				}
			}
		};
		
	
		// Both the back image and the previous button just finish, returning to the prior step.
		img_infoyyfw_ivback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Reservation_service_step2_Activity.this.finish();
			}
		});
		btn_last.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Reservation_service_step2_Activity.this.finish();
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// selections keeps at most one entry per group, so counts is the number of groups
				// with a selection.
				if(selections!=null&&selections.size()>0){
					// For example, items with IDs 12 and 30 chosen in two groups give counts "2"
					// and ItemCodes "12,30" once the trailing comma is cut.
					String counts  = String.valueOf(selections.size());
					String id = "";
					for (int i = 0; i < selections.size(); i++) {
						Selection cs = selections.get(i);
						ParentContent ps = cs.getModel();
						// The model was built on row tap with only the chosen item, so get(0) is
						// that item.
						List<ChildContent> ls = ps.getChild();
						if(ls!=null&&ls.size()>0){
							ChildContent ccs =	ls.get(0);
							id+= ccs.getID()+",";
						}
					}
					// Cuts the trailing comma left by the loop.
					if(!"".equals(id)&&id.endsWith(",")){
						id = id.substring(0, id.length()-1);
						Intent intent = new Intent();
						intent.putExtra("counts", counts);
						intent.putExtra("ItemCodes", id);
						intent.putExtra("iswork", iswork);
						intent.putExtra("age", age);
						intent.putExtra("iswhere", iswhere);
						intent.setClass(Reservation_service_step2_Activity.this, Reservation_service_step3_Activity.class);
						startActivity(intent);
					}
				}else{
					Toast.makeText(Reservation_service_step2_Activity.this, "请先选择", Toast.LENGTH_SHORT).show();
				}	
			}
		});
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menuDialog == null) {
			menuDialog = new AlertDialog.Builder(this).setView(menuView)
					.show();
		} else {
			menuDialog.show();
		}
		return false;
	}
	public ProgressDialog showProProgressDialog1(Context context) {
		// No title, the text "fetching information", and cancelable, so the back key can close it.
		return ProgressDialog.show(context, "", "获取信息中...", false, true);
	}
	 /**
	  * Binds groups_list to the tree and answers the tree view's pinned-header callbacks;
	  * groupStatusMap keeps a header click status per group position.
	  */
	 public class IphoneTreeViewAdapter extends BaseExpandableListAdapter implements IphoneTreeView.IphoneTreeHeaderAdapter
	    {
		    private LayoutInflater mInflater;
		    private List<ParentContent> groups_list;
		    private IphoneTreeView iphoneTreeView;
		    private HashMap<Integer, Integer> groupStatusMap = new HashMap<Integer, Integer>();

			public  IphoneTreeViewAdapter(LayoutInflater lay,List<ParentContent> list,IphoneTreeView view){
				mInflater = lay;
				groups_list = list;
				iphoneTreeView = view;
			}
			@Override
			public Object getChild(int groupPosition, int childPosition) {
				Object childobj = "";
				childobj = ((ChildContent)(groups_list.get(groupPosition).getChild().get(childPosition))).getItemName();
				
				return childobj;
			}
			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}
			@Override
			public int getChildrenCount(int groupPosition) {
				return groups_list.get(groupPosition).getChild().size();
			}
			@Override
			public Object getGroup(int groupPosition) {
				String groupobj = groups_list.get(groupPosition).getTypeName();
				return groupobj;
			}
			@Override
			public int getGroupCount() {
				return groups_list.size();
			}
			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}
			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return true;
			}
			@Override
			public boolean hasStableIds() {
				return true;
			}
			@Override
			public View getChildView(final int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
				if(convertView==null){
					convertView = mInflater.inflate(R.layout.act_tree_list_item, null);
				}
				TextView tv = (TextView)convertView.findViewById(R.id.groupto);
				tv.setText(getChild(groupPosition,childPosition).toString());
				
				final ImageView img = (ImageView)convertView.findViewById(R.id.groupRadio);
				RelativeLayout relins = (RelativeLayout)convertView.findViewById(R.id.relins);
				ImageView img_groupIcon = (ImageView)convertView.findViewById(R.id.groupIcon);
				// Asks for the file list of this item, with the step-one extras; the result, if
				// any, opens the notice screen.
				img_groupIcon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(NetUtils.isConnected(Reservation_service_step2_Activity.this)){
							new FGetCRJYyFilesGetList().execute(((ChildContent)(groups_list.get(groupPosition).getChild().get(childPosition))).getID(),iswork,age,iswhere);
						}else{
							NetUtils.setNetWorkSetting(Reservation_service_step2_Activity.this);
						}
					}
				});
				
				// The tag copies the item's flag so the row listener can read the state shown when
				// it was bound.
				boolean isexit =((ChildContent)(groups_list.get(groupPosition).getChild().get(childPosition))).getFlg();
				if(isexit){
					img.setTag("1");
					img.setBackgroundResource(R.drawable.radio_checked);
				}
				
				else{
					img.setTag("0");
					img.setBackgroundResource(R.drawable.radio_unchecked);
				}
				
				relins.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(img.getTag().equals("0")){
							// Builds a one-item copy of the group (group name plus the tapped
							// item) for recordSelection, then clears every flag in the group and
							// sets the tapped one.
							ParentContent ps = new ParentContent();
							ps.setTypeName(groups_list.get(groupPosition).getTypeName());
							ChildContent cs = groups_list.get(groupPosition).getChild().get(childPosition);
							List<ChildContent> ls = new ArrayList<ChildContent>();
							ls.add(cs);
							ps.setChild(ls);
							selections = recordSelection(groupPosition,childPosition,ps);
							if(selections!=null&&selections.size()>0){
								for (int i = 0; i < selections.size(); i++) {
									 List<ChildContent> lsy  = groups_list.get(groupPosition).getChild();
									for (int m = 0; m < lsy.size(); m++) {
										groups_list.get(groupPosition).getChild().get(m).setFlg(false);
									}
									groups_list.get(groupPosition).getChild().get(childPosition).setFlg(true);
								}
							}
							
						}else{
							// Tapping a checked row keeps it checked; there is no way to deselect.
							groups_list.get(groupPosition).getChild().get(childPosition).setFlg(true);
						}
						
						// Redraws the rows so the radio images follow the new flags.
						adapter.notifyDataSetChanged();	 
					}
				});
				return convertView;
			}
			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
				if(convertView==null){
					convertView = mInflater.inflate(R.layout.act_tree_list, null);
				}
			    TextView groupName = (TextView) convertView.findViewById(R.id.groupto);
			    groupName.setText(groups_list.get(groupPosition).getTypeName());
			    ImageView indicator = (ImageView) convertView.findViewById(R.id.groupIcon);
			    if (isExpanded) {
			      indicator.setImageResource(R.drawable.btn_browser2);
			    } else {
			      indicator.setImageResource(R.drawable.btn_browser);
			    }
			    return convertView;
			}
			@Override
			public int getTreeHeaderState(int groupPosition, int childPosition) {
				  // For example, in a group with 3 items, childPosition 2 gives state 2; a
				  // childPosition of -1 stands for the group row itself.
				  final int childCount = getChildrenCount(groupPosition);
			    if (childPosition == childCount - 1)
			    {
			      // header pushed up by the next group
			      return 2;
			    } else if (childPosition == -1 && !iphoneTreeView.isGroupExpanded(groupPosition))
			    {
			      // header hidden
			      return 0;
			    } else
			    {
			      // header visible
			      return 1;
			    }
			}
			@Override
			public void configureTreeHeader(View header, int groupPosition,int childPosition, int alpha) {
				// Only the text is set; alpha is not used.
				String groupData = groups_list.get(groupPosition).getTypeName();
			    ((TextView) header.findViewById(R.id.groupto)).setText(groupData);
			}
			@Override
			public void onHeadViewClick(int groupPosition, int status) {
				// Stores the status per group; getHeadViewClickStatus returns it, or 0 for a group
				// never stored.
				groupStatusMap.put(groupPosition, status);
			}
			@Override
			public int getHeadViewClickStatus(int groupPosition) {
		        if (groupStatusMap.containsKey(groupPosition))
		        {
		            return groupStatusMap.get(groupPosition);
		        } else
		        {
		            return 0;
		        }
			}
	    	
	    }
	/**
	 * Fetches all groups and items with no request parameters, showing the progress dialog while
	 * it runs.
	 */
	private class FGetCRJYyTypeGetList extends  AsyncTask<Void,Void,String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mpDialog = showProProgressDialog1(Reservation_service_step2_Activity.this);
		}
		@Override
		protected String doInBackground(Void... paramObjects) {
			Map<String, String> tempMap = new HashMap<String, String>();
			// The raw response is returned either way; the non-empty check only gates the log
			// line.
			String sResult = WebServiceUtils.GetWebService("CRJYyTypeGetList", tempMap,wsURL, wsNAMESPACE, wsUser, wspwd);
			if(!"".equals(sResult)&&sResult!=null){
				Log.i("xx","sResult="+sResult);
				return sResult;
			}
			return sResult;
		}
		@Override
		protected void onPostExecute(String result) {
			List<ParentContent> list = new ArrayList<ParentContent>();
			if(!"".equals(result)&&result!=null){
				
				try {
					JSONObject jsonObject = new JSONObject(result);
					 // Expects a top-level array of groups; each group's TypeChildContent is
					 // itself a JSON string, parsed again for its item array.
					 JSONArray array = jsonObject.getJSONArray("CRJYyTypeGetBigList");
					for (int i = 0; i < array.length(); i++) {
						JSONObject tempjson = array.getJSONObject(i);
						ParentContent ps = new ParentContent();
						ps.setID(tempjson.getString("ID"));
						ps.setTypeID(tempjson.getString("TypeID"));
						ps.setTypeName(tempjson.getString("TypeName"));
						ps.setDeptID(tempjson.getString("DeptID"));
						JSONObject jsonObject2 = new JSONObject(tempjson.getString("TypeChildContent"));
						 JSONArray array2 = jsonObject2.getJSONArray("CRJYyTypeGetSmallList");
						List<ChildContent> cs = new ArrayList<ChildContent>();
						  for (int m = 0; m <  array2.length(); m++) {
							JSONObject tempjson2 = array2.getJSONObject(m);
							 Gson gson = new Gson();
								// Gson maps each item object straight onto ChildContent.
								ChildContent model =  gson.fromJson(tempjson2.toString(),ChildContent.class);
								cs.add(model);
						}
						ps.setChild(cs);
						list.add(ps);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(list!=null&&list.size()>0){
				Message msg  = Message.obtain();
				msg.what  = SUCCESS;
				msg.obj = list;
				mHandler.sendMessage(msg);
			}else{
				mpDialog.dismiss();
			}
		}
	}
	/**
	 * Parameters in order: item ID, iswork, age, iswhere, sent as strItemCode, checkbox, selectid
	 * and radios. No progress dialog is shown.
	 */
	private class FGetCRJYyFilesGetList extends  AsyncTask<String,Void,String>{

		@Override
		protected String doInBackground(String... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("strItemCode", params[0].toString());
			tempMap.put("checkbox", params[1].toString());
			tempMap.put("selectid", params[2].toString());
			tempMap.put("radios", params[3].toString());
			Log.i("xx", "strItemCode="+params[0].toString()+",checkbox="+params[1].toString()+",selectid="+params[2].toString()+",radios="+params[3].toString());
			String sResult = WebServiceUtils.GetWebService("CRJYyFilesGetList", tempMap,wsURL, wsNAMESPACE, wsUser, wspwd);
			if(!"".equals(sResult)&&sResult!=null){
				Log.i("xx","附件信息"+"sResult="+sResult);
				
				return sResult;
			}
			return sResult;
		}
		@Override
		protected void onPostExecute(String result) {
			List<Filesym> list = new ArrayList<Filesym>();
			if(!"".equals(result)&&result!=null){
				try {
					JSONObject json = new JSONObject(result);
					// Each file object is mapped to Filesym with Gson.
					JSONArray  array  = json.getJSONArray("CRJYyFilesGetList");
					for (int i = 0; i < array.length(); i++) {
						JSONObject tempjson = array.getJSONObject(i);
						Gson gson = new Gson();
						Filesym model = gson.fromJson(tempjson.toString(), Filesym.class);
						list.add(model);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
			
			}
			// With no files parsed, nothing is sent, so no notice screen opens.
			if(list!=null&&list.size()>0){
				Message msg = Message.obtain();
				msg.what = SUCCESS_THREE;
				msg.obj = list;
				mHandler.sendMessage(msg);
			}
		}
	}
	/**
	 * Keeps one entry per group. For example, with [(0,1)], tapping (0,2) removes (0,1) and
	 * appends (0,2), and tapping (1,0) then appends (1,0); repeating an existing pair changes
	 * nothing. A replaced entry moves to the end, so the ID order sent on follows the order of the
	 * last picks. The same list is returned, and the caller assigns it back.
	 */
	public List<Selection> recordSelection(int groupindex,int childindex,ParentContent m){
		
		//单选验证
		if(selections!=null&&selections.size()>0){
			boolean isexit = isEqGroup(groupindex,childindex);
			if(isexit){
				for (int i = 0; i < selections.size(); i++) {
					Selection cs = selections.get(i);
					if(cs.getGroupindex()==groupindex&&cs.getChildindex()==childindex){
						break;
					}else if(cs.getGroupindex()==groupindex&&cs.getChildindex()!=childindex){
						selections.remove(i);
						Selection tps = new Selection();
						tps.setGroupindex(groupindex);
						tps.setChildindex(childindex);
						tps.setModel(m);
						selections.add(tps);
						break;
					}
				}
			}else{
				Selection tps = new Selection();
				tps.setGroupindex(groupindex);
				tps.setChildindex(childindex);
				tps.setModel(m);
				selections.add(tps);
			}
			
		}else{
			// A null or empty list starts fresh with just this pick.
			selections = new ArrayList<Reservation_service_step2_Activity.Selection>();
			Selection cs = new Selection();
			cs.setGroupindex(groupindex);
			cs.setChildindex(childindex);
			cs.setModel(m);
			selections.add(cs);
		}
	
		
		
		return selections;
	}
	/**
	 * True when any entry already belongs to groupindex. It needs selections non-null, which its
	 * only caller checks first.
	 */
	public Boolean isEqGroup(int groupindex,int childindex){
		Boolean flag = false;
		for (int i = 0; i < selections.size(); i++) {
			Selection tp = selections.get(i);
			if(tp.getGroupindex()==groupindex){
				flag = true;
				break;
			}
		}
		return flag;
	}
	/**
	 * One recorded pick: the group and item positions in the tree, and a one-item copy of the
	 * group.
	 */
	public class Selection{
		public int groupindex;
		public int childindex;
		public ParentContent model;
		
		public int getGroupindex() {
			return groupindex;
		}
		public void setGroupindex(int groupindex) {
			this.groupindex = groupindex;
		}
		public int getChildindex() {
			return childindex;
		}
		public void setChildindex(int childindex) {
			this.childindex = childindex;
		}
		public ParentContent getModel() {
			return model;
		}
		public void setModel(ParentContent model) {
			this.model = model;
		}
		
		
	}
	
}
