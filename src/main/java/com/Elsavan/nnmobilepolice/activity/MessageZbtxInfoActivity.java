/*
 * Shows the title, content and time of one message, taken from the JsonContent extra that the list
 * screen passes, without any network call.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.JSONUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageZbtxInfoActivity extends BaseActivity{
	private static String IGUID="";
	private String JsonContent="";
	private TextView message_de_title,message_de_content,message_de_time;
	@Override
	protected int getLayoutId() {
		return R.layout.act_messageinfo;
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
		setTitle(R.string.message_activity_two);
		setLogoVisiable(false);
		Intent intent=getIntent();
		IGUID=intent.getStringExtra("IGUID");
		JsonContent=intent.getStringExtra("JsonContent");
		LogUtils.i("xx", "JsonContent=="+JsonContent);
	}
	@Override
	public void initView() {
		super.initView();
		message_de_title=(TextView) findViewById(R.id.message_de_title);
		message_de_content=(TextView) findViewById(R.id.message_de_content);
		message_de_time=(TextView) findViewById(R.id.message_de_time);
	}
	@Override
	public void initData() {
		super.initData();
		// Nothing is shown when the extra or its GetMessageContent value is empty.
		if(!StringUtils.isEmpty(JsonContent)){
			String jsonString = (String) JSONUtils.get(JsonContent, "GetMessageContent", "");
			if(!StringUtils.isEmpty(jsonString)){
				//现将字符串内容前后[ ]去掉，才能转换为json存入bean类
				jsonString=jsonString.trim().replaceAll("^\\[", "");
				jsonString=jsonString.replaceAll("\\]$", "");
				try {
					// All three keys are read before any view is set, so if one is missing the
					// JSONException leaves every field blank rather than half filled; for example,
					// content with Title and Content but no DateTime shows nothing.
					JSONObject jsonObject=new JSONObject(jsonString);
					String title=(String) jsonObject.get("Title");
					String content=(String) jsonObject.get("Content");
					String time=(String) jsonObject.get("DateTime");
					message_de_title.setText(title);
					message_de_content.setText(content);
					message_de_time.setText(time);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	
}
