/*
 * Lists the results that PngListActivity.GetJwsList returns for the id passed in the intent and
 * opens MapSignDetailDisActivity for a tapped row. GetJwsList returns the display rows and fills a
 * string list with one id per row; both are used by position, so row i opens mStrSuggestions[i].
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.RemindMapListAdapter;
import com.Elsavan.nnmobilepolice.appcode.PngListActivity;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapJwsResultListActivity extends BaseActivity
{
	public static String[] mStrSuggestions = new String[]{};						// 标注集合

	ListView lvSuggestionList = null;	// 标注列表

	public static String keystring = "";

    @Override
    protected int getLayoutId()
    {
        return R.layout.act_getinfolitformap;
    }

    @Override
    protected boolean hasBackIcon()
    {
        return true;
    }
    @Override
    public void initView()
    {
    	
		setTitle("");
	
        lvSuggestionList = (ListView) findViewById(R.id.lv_infolistView);
        setTitle(R.string.list_jws);
        // Static and read by initData, so it must be set before initData runs.
        keystring=getIntent().getStringExtra("id");
    }
    private RemindMapListAdapter listItemAdapter;     
    @Override
    public void initData()
    {
        super.initData();
        PngListActivity cPngListActivity = new PngListActivity();
		// 查询标注集合

		List<String> list = new ArrayList<String>();
		// The list passed in is read afterwards as the per-row ids.
		List<Map<String, Object>> glist = cPngListActivity.GetJwsList(this,keystring, list, 0);
		mStrSuggestions = list.toArray(new String[list.size()]);

		// With no ids or an empty key only a toast is shown; no adapter or click listener is set.
		if (list.size() == 0||keystring.equals("")){
			ToastUtils.show(mContext, R.string.result_no_found, 0);
		}else 
		{
			 listItemAdapter = new RemindMapListAdapter(
 				                   mContext, 
 				                   R.layout.remind_list_item_map, 
 				                   glist ); 
			    // 添加并且显示
			    lvSuggestionList.setAdapter(listItemAdapter);
	           lvSuggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id)
					{
						SearchBackToMap_int(position);
					}
				});	
			}
	}


	public void SearchBackToMap_int(int position) 
	{
		// Positions outside the id array are ignored.
		if (position < 0 || position >= mStrSuggestions.length)
			return;
        // An empty id means the row has no marker, so a long toast replaces navigation.
        if (   mStrSuggestions[position].equals(""))
        {
        	Toast.makeText(MapJwsResultListActivity.this, R.string.map_nomarker_jws, Toast.LENGTH_LONG).show();
        }else
        {
        	Intent intent = new Intent(MapJwsResultListActivity.this, MapSignDetailDisActivity.class);
	        // The detail screen receives the row's id under "id".
	        intent.putExtra("id", mStrSuggestions[position]);
	        startActivity(intent);
        }
	}

	
}
