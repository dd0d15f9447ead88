/*
 * Binds search results into rows of title and display time, and the JungleListView constructor
 * passes the list on to QuickAdapter. GetModuleName looks up a module's name through the web
 * service configured in WebServiceConfig.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseAdapterHelper;
import com.Elsavan.nnmobilepolice.base.QuickAdapter;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.SearchInfoModel;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.JungleListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchInfoListAdapter extends QuickAdapter<SearchInfoModel> {

    public SearchInfoListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SearchInfoListAdapter(Context context, int layoutResId,
                                 List<SearchInfoModel> objects) {
        super(context, layoutResId, objects);
    }

    public SearchInfoListAdapter(Context context, int layoutResId,
                                 List<SearchInfoModel> objects, JungleListView listView) {
        super(context, layoutResId, objects, listView);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SearchInfoModel item) {
        helper.setText(R.id.name_textView, item.getTitle());
        helper.setText(R.id.time_textView, item.getShowTime());
    }

    /**
     * Sends moduleID to the "GetModuleName" operation and expects a JSON object holding a
     * "GetModuleName" array. It returns the "ModuleName" of the array's last element, because each
     * pass of the loop overwrites sName. An empty array or a JSONException returns the empty
     * string.
     */
    private String GetModuleName(String moduleID) {
        String sName = "";
        Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("moduleID", moduleID);
        String sResult = WebServiceUtils.GetWebService("GetModuleName", tempMap, WebServiceConfig.WEB_SITE
                        + WebServiceConfig.WEB_URL, WebServiceConfig.NAME_SPACE,
                WebServiceConfig.VALIDATE_USER, WebServiceConfig.VALIDATE_PWD);
        try {
            JSONArray jsonArray;
            jsonArray = (new JSONObject(sResult))
                    .getJSONArray("GetModuleName");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobj = jsonArray.getJSONObject(i);
                sName = jsonobj.getString("ModuleName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sName;
    }
}
