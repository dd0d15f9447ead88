/*
 * Lists departments from maps keyed "title", "info", "time", "distance", "phone", "iguid" and
 * "geopoint", with one button that calls the department and one that opens it on the map. The list
 * and context come from setList and setContext, and both must be set before the adapter is used,
 * since getCount and getView read them directly. getView stores each row's phone number and map
 * data in the button tags, so the click listeners read them back from the clicked view rather than
 * from a position.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.Map;

public class RemindBsznDeptListAdapter extends BaseAdapter {

    private List<Map<String, Object>> list;

    private Context context;

    public List<Map<String, Object>> getList() {
        return list;
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.remind_list_item_bs_nopic,
                    null);
            holder.title = (TextView) convertView.findViewById(R.id.name_textView);
            holder.info = (TextView) convertView.findViewById(R.id.address_textView);
            holder.time = (TextView) convertView.findViewById(R.id.time_textView);
            holder.distance = (TextView) convertView.findViewById(R.id.distance_textView);
            holder.phone = (TextView) convertView.findViewById(R.id.tel_textView);
            holder.imgv_map_img = (ImageView) convertView.findViewById(R.id.tomap_imagevview);
            holder.imgv_tel_img = (ImageView) convertView.findViewById(R.id.totel_imagevview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each field is shown behind a fixed label prefix; a missing map value appears as "null".
        holder.title.setText((String) list.get(position).get("title"));

        holder.info.setText("地址：" + (String) list.get(position).get("info"));
        holder.time.setText("办公时间：" + (String) list.get(position).get("time"));
        holder.distance.setText("距离：" + (String) list.get(position).get("distance"));
        holder.phone.setText("电话：" + (String) list.get(position).get("phone"));

        // The number is read back from this tag when the button is clicked.
        holder.imgv_tel_img.setTag((String) list.get(position).get("phone"));
        holder.imgv_tel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TelPhone(view.getTag().toString());
            }
        });
        // "iguid" must hold an Integer and "geopoint" a LatLng, or the cast or the latitude read
        // throws.
        int iguid = (Integer) list.get(position).get("iguid");
        LatLng latlon = (LatLng) list.get(position).get("geopoint");
        StringBuilder sbtemp = new StringBuilder();
        // Example: iguid 12 at 22.8, 108.3 gives the tag "12,22.8,108.3", which the click splits
        // back into id, latitude and longitude; double values print without commas, so the split
        // yields three parts.
        sbtemp.append(iguid).append(',').append(latlon.latitude).append(',').append(latlon.longitude);
        holder.imgv_map_img.setTag(sbtemp.toString());
        holder.imgv_map_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] stemp = v.getTag().toString().split(",");
                SearchBackToMap(stemp[0], stemp[1], stemp[2]);
            }
        });
        return convertView;
    }
    //拨打电话
    public void TelPhone(String sTel) {
        // ACTION_CALL places the call directly instead of opening the dialer, which on Android
        // needs the CALL_PHONE permission.
        Intent mIntent = new Intent(
                "android.intent.action.CALL",
                Uri.parse("tel:" + sTel)
        );
        context.startActivity(mIntent);
    }
    //搜索返回要查询的地图界面
    public void SearchBackToMap(String keystring, String dLat, String dLon) {
        // An empty id opens nothing; otherwise the id and coordinates go to MapActivity, still as
        // strings, in the extras "id", "lat" and "lon".
        if (!"".equals(keystring)) {
            String sCityName = context.getString(R.string.city_name);
            Intent msearchIntent = new Intent(context, MapActivity.class);
            Bundle mbundle = new Bundle();
            mbundle.putString("id", keystring);
            mbundle.putString("lat", dLat);
            mbundle.putString("lon", dLon);
            msearchIntent.putExtras(mbundle);
            context.startActivity(msearchIntent);
        }
    }

    /**
     * Appends to the list set through setList; the list view shows the new row only after
     * notifyDataSetChanged.
     */
    public void addNewsItem(Map<String, Object> newsitem) {
        list.add(newsitem);
    }

    /**
     * Cached in the row view's tag, so the views are looked up only when a row is inflated.
     */
    public final class ViewHolder {
        public TextView img;
        public TextView title;
        public TextView info;
        public TextView time;
        public TextView distance;
        public TextView phone;
        public ImageView imgv_map_img;
        public ImageView imgv_tel_img;
    }
}
