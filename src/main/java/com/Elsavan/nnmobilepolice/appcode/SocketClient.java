/*
 * Keeps one shared TCP connection to a server whose host and port come from string resources,
 * sends JSON requests over it and stores the JSON replies in local tables. The first instance
 * starts a thread that connects and then starts a receiver thread. The stream, writer, receiver
 * and flags are static, so later instances reuse them. The receiver blocks on the stream, cuts the
 * bytes into whole {...} replies and posts each one to a Handler. The Handler passes the reply to
 * GetSocketSave with the names from the last sendMessage call. SaveData and its helpers parse a
 * reply envelope and update rows through the bll classes.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.bll.GetAdvice;
import com.Elsavan.nnmobilepolice.bll.GetInfoDeploy;
import com.Elsavan.nnmobilepolice.bll.GetInfoModule;
import com.Elsavan.nnmobilepolice.bll.GetMessageContent;
import com.Elsavan.nnmobilepolice.bll.GetNetXSJB;
import com.Elsavan.nnmobilepolice.bll.GetSocketSave;
import com.Elsavan.nnmobilepolice.bll.InitTable;
import com.Elsavan.nnmobilepolice.model.Advice;
import com.Elsavan.nnmobilepolice.model.InfoDeploy;
import com.Elsavan.nnmobilepolice.model.MessageContent;
import com.Elsavan.nnmobilepolice.model.NetXSJB;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketClient
{

    /**
     * Set by sendMessage and read when a reply is handled. Being static, they make a reply saved
     * under the names of the most recent request sent from any instance.
     */
    private static String strJsonName = "";
    private static String strMName = "";
    /**
     * Defaults only: the constructor overwrites the host and port from the socket_ip and
     * socket_port string resources before any connection is made.
     */
    private static String SERVERIP = "192.168.0.102";

    private static int SERVERPORT = 888;
    /**
     * Shared by every instance: the connected socket's input stream, read by the receiver thread
     * and closed by Closed.
     */
    public static InputStream ins = null;
    private static PrintWriter _printWriter = null;// 客户端输出流
    /**
     * The constructor starts a new receiver only when this is null or its thread has ended.
     */
    public static RecieverThread reciever = null;
    /**
     * True once a connection attempt has been started. It is reset to false when the attempt
     * fails, so the next instance tries again.
     */
    public static boolean iSign = false;
    /**
     * Each constructor call sets this back to false, and only a new successful connection sets it
     * true again.
     */
    public static boolean socketLink = false;
    // 定义Socket
    private Socket _socket = null;
    // 定义上下文
    Context context;

    /**
     * Reads the server address from resources. On first use, or after a failed attempt, it starts
     * the connect thread. When an attempt has already been started, it only restarts the receiver
     * on the existing stream.
     */
    public SocketClient(Context _context)
    {
        // 指定网络Socket
        context = _context;
        SERVERIP = context.getString(R.string.socket_ip);
        // Integer.valueOf throws NumberFormatException if socket_port is not a whole number, and
        // nothing in the constructor catches it.
        SERVERPORT = Integer.valueOf(context.getString(R.string.socket_port));
        socketLink = false;
        // iSign is set before the thread starts, so an instance created meanwhile does not start a
        // second connect thread.
        if (!iSign)
        {
            iSign = true;
            // 网络启动
            mNetThread = new Thread(mNetRunnable);
            mNetThread.start();
        }
        else if (reciever == null || !reciever.isAlive())// 已有接收线程时不再另起，否则推送被几个线程分走
        {
            reciever = new RecieverThread(ins);
            reciever.start();
        }
    }

    // 定义通讯进程
    private Thread mNetThread;

    // 实例化网络进程
    private Runnable mNetRunnable = new Runnable()
    {
        public void run()
        {
            try
            {
                try
                {
                    // Runs on a background thread because opening a socket blocks, and Android
                    // does not allow network work on the main thread.
                    _socket = new Socket(SERVERIP, SERVERPORT);
                    // 指定输入流
                    ins = _socket.getInputStream();
                    reciever = new RecieverThread(ins);
                    reciever.start();
                    socketLink = true;
                    // Auto-flush applies only to println, printf and format, so sendMessage still
                    // flushes after print.
                    _printWriter = new PrintWriter(_socket.getOutputStream(), true);

                }
                catch (UnknownHostException e)
                {
                    // Clearing iSign lets the next constructor call retry the connection.
                    iSign = false;
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    iSign = false;
                    e.printStackTrace();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Stores the names first so the reply handler can use them, then builds the request with
     * ModleToJason. The request is written with no line ending or separator. If no connection
     * exists yet, _printWriter is null, the exception is caught below and the message is dropped.
     */
    public void sendMessage(String M_NAME, String ChuanHao, String SpNum,
            String JsonName, String strDate)
    {
        // 数据写回信道上
        try
        {
            strJsonName = JsonName;
            strMName = M_NAME;
            String message = ModleToJason(M_NAME, ChuanHao, SpNum, JsonName,
                    strDate);
            _printWriter.print(message);
            _printWriter.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Closing the shared stream makes the receiver's blocked read fail, which ends its loop;
     * interrupt alone does not wake a thread blocked on a socket read. The static fields are not
     * cleared, so iSign stays true and a later constructor only restarts a receiver.
     */
    public void Closed()
    {
        try
        {
            if (ins != null)
                ins.close();
            if (reciever != null)
                reciever.interrupt();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    // 连接数据开始
    // 参数转成json格式
    public static String ModleToJason(String M_NAME, String ChuanHao,
            String SpNum, String JsonName, String strDate)
    {
        // Values go between quotes as they are, with no escaping, so they must not contain quotes
        // or backslashes if the text is to stay valid JSON. For example, (a, b, c, d, e) gives
        // {"M_NAME":"a","ChuanHao":"b","SpNum":"c","JsonName":"d","DATETIME":"e"}.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"" + "M_NAME" + "\":");
        sb.append("\"" + M_NAME + "\",");

        sb.append("\"" + "ChuanHao" + "\":");
        sb.append("\"" + ChuanHao + "\",");

        sb.append("\"" + "SpNum" + "\":");
        sb.append("\"" + SpNum + "\",");
        sb.append("\"" + "JsonName" + "\":");
        sb.append("\"" + JsonName + "\",");

        sb.append("\"" + "DATETIME" + "\":");
        sb.append("\"" + strDate + "\"");
        sb.append("}");
        return sb.toString();
    }

    public class RecieverStart
    {
        public RecieverStart()
        {
            // Starts a new receiver on the shared stream and replaces the static reciever, without
            // checking whether one is already running.
            reciever = new RecieverThread(ins);
            reciever.start();
        }
    }

    // 定义消息接收线程
    public class RecieverThread extends Thread
    {
        /**
         * Its own copy of the stream, taken at construction, so a later change to the static ins
         * does not affect this thread.
         */
        private InputStream ins;

        public RecieverThread(InputStream ins)
        {
            this.ins = ins;
        }

        public void run()
        {
            receievmessage(ins);
        }
    }

    // 实例化消息处理
    Handler _handler = new Handler()
    {
        // Runs on the thread whose Looper was current when this SocketClient was constructed, so
        // saving happens off the receiver thread. The static names are read when the message is
        // handled, not when the reply arrived.
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            try
            {

                GetSocketSave mSocket = new GetSocketSave(context, strMName);
                mSocket.SaveData(msg.getData().getString("msg"), strJsonName);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * 接收消息的字符串
     * 
     * @param ins 传过来的消息输入流
     */
    public void receievmessage(InputStream ins)
    {
        // 加载字符串
        for (;;)
        {
            // DataInputStream adds no buffering, so wrapping the same stream anew on each pass
            // loses no bytes.
            DataInputStream input = new DataInputStream(ins);
            byte[] buffer;
            try
            {
                int first = input.read();// 阻塞等待数据，不再空转查询 available()；-1 为服务器已断开
                if (first < 0)
                    break;
                // available() counts the bytes readable without blocking, so buffer holds the
                // first byte plus what has already arrived, and readFully fills it without waiting
                // for more.
                buffer = new byte[1 + input.available()];
                buffer[0] = (byte) first;
                if (buffer.length != 0)
                {
                    input.readFully(buffer, 1, buffer.length - 1);
                    // A read may hold part of a reply, or the end of one and the start of the
                    // next: the bytes wait in pending until a whole reply is in.
                    pending.write(buffer, 0, buffer.length);
                    // Drains every whole reply now in pending. For example, if pending holds
                    // {"a":1}{"b" the loop posts {"a":1} and stops, leaving {"b" for the next
                    // read.
                    for (String msg; (msg = nextReply()) != null;)
                    {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", msg);
                        message.setData(bundle);
                        // Each reply travels in its own Message under the key msg, which _handler
                        // reads back.
                        _handler.sendMessage(message);
                    }
                }
            }
            catch (IOException e)
            {
                // Any failure, including the one Closed causes, ends the loop and with it the
                // receiver thread.
                e.printStackTrace();
                break;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                break;
            }
        }
    }

    // 收到但还不成一条的字节：回复之间没有分隔符
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /**
     * Removes and returns the first whole {...} reply in pending (braces counted outside
     * strings), or null while it is not all in. Bytes before its first brace are dropped.
     */
    private String nextReply()
    {
        // Scans a snapshot of pending byte by byte. start marks the first brace and depth counts
        // nesting; braces between double quotes are ignored, and a backslash skips the byte after
        // it. Example: for x{"k":"}"}y, the } at index 7 is inside a string and the one at index 9
        // brings depth to 0. So {"k":"}"} is returned and pending keeps y.
        byte[] b = pending.toByteArray();
        int start = -1, depth = 0;
        boolean inString = false;
        for (int i = 0; i < b.length; i++)
        {
            if (start < 0)
            {
                // Until a { is found, start stays -1 and bytes are passed over; they leave pending
                // only when a reply is returned.
                start = b[i] == '{' ? i : -1;
                depth = start < 0 ? 0 : 1;
            }
            else if (inString)
            {
                // Skipping the escaped byte keeps \" from ending the string.
                if (b[i] == '\\')
                    i++;
                else if (b[i] == '"')
                    inString = false;
            }
            else if (b[i] == '"')
                inString = true;
            else if (b[i] == '{')
                depth++;
            else if (b[i] == '}' && --depth == 0)
            {
                // Only the bytes after the reply are kept, which removes the reply and anything
                // before its first brace.
                pending.reset();
                pending.write(b, i + 1, b.length - i - 1);
                // Decoded with the platform default charset.
                return new String(b, start, i + 1 - start);
            }
        }
        // No whole reply yet: pending is left unchanged, with the partial reply and any leading
        // bytes still in it.
        return null;
    }

    // 保存信息
    public void SaveData(String jsonResult, String jsonName)
    {
        try
        {
            if (!StringUtils.isEmpty(jsonResult))
            {
                // Expects {"GetMessageSocket":[{"JsonName":...,"JsonContent":...},...]}. The
                // branch is chosen from the first element's JsonName only, and every element is
                // then saved that way. An empty array matches no branch and saves nothing; a
                // missing key throws JSONException, which is caught at the end.
                JSONObject jsonObject = new JSONObject(jsonResult);
                JSONArray jsonArray = jsonObject
                        .getJSONArray("GetMessageSocket");
                if (jsonArray.length() > 0
                        && jsonArray.getJSONObject(0).getString("JsonName")
                                .equals(context.getString(R.string.value_listname_8)))// 获取群众意见反馈
                {
                    GetAdvice infoDb = new GetAdvice(context);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        // JsonContent is itself JSON text; the helper parses it and reads the
                        // array whose key is the second argument.
                        SaveAdviceData(jsonArray.getJSONObject(i).getString(
                                "JsonContent"), "GetAdvice", infoDb);
                    }
                    infoDb.Closed();
                }
                else if (jsonArray.length() > 0
                        && jsonArray.getJSONObject(0).getString("JsonName")
                                .equals(context.getString(R.string.value_listname_15)))// 获取特殊网格警情批复
                {
                    GetNetXSJB infoDb = new GetNetXSJB(context);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        SaveNetXSJBData(jsonArray.getJSONObject(i).getString(
                                "JsonContent"), "GetNetXSJB", infoDb);
                    }
                    infoDb.Closed();
                }
                else if (jsonArray.length() > 0
                        && jsonArray.getJSONObject(0).getString("JsonName")
                                .equals(context.getString(R.string.value_listname_9)))// 获取通知详细信息
                {
                    try
                    {
                        GetMessageContent infoDb = new GetMessageContent(
                                context);
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            SaveMessageContentData(jsonArray.getJSONObject(i)
                                    .getString("JsonContent"),
                                    "GetMessageContent", infoDb);
                        }
                        infoDb.Closed();
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (jsonArray.length() > 0
                        && jsonArray.getJSONObject(0).getString("JsonName")
                                .equals("GetCount"))// 验证模块列表中更新数量是否发生改变
                {
                    try
                    {
                        GetInfoDeploy infoDb = new GetInfoDeploy(context);
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            SaveCountData(jsonArray.getJSONObject(i)
                                    .getString("JsonContent"), "GetCount",
                                    infoDb);
                        }
                        infoDb.Closed();
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (jsonArray.length() > 0
                        )// 获取模块更新内容,得到的值小于RowCount（总共获取10条）
                {
                    try
                    {
                        // This local shadows the static strJsonName, which is left unchanged. Any
                        // name not matched above is used as a module id.
                        String strJsonName = jsonArray.getJSONObject(0)
                                .getString("JsonName");
                        GetInfoModule infoDb = new GetInfoModule(context);
                        InitTable initDb = new InitTable(context);
                        // Up to 10 items are expected. With 10 or more the module's stored rows
                        // are deleted first. With fewer, 10 minus the count is passed, e.g. 3
                        // items pass "7".
                        if (jsonArray.length() >= 10)
                        {
                            infoDb.deleteByModuleID(strJsonName);
                        }
                        else
                        {
                            int iCount = 10 - jsonArray.length();
                            infoDb.deleteByModuleIDAndCount(strJsonName, String
                                    .valueOf(iCount));
                        }

                        // Rows are saved after the deletion, so the deletion cannot remove them.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            initDb.SaveInfoData(jsonArray.getJSONObject(i)
                                    .getString("JsonContent"), strJsonName,
                                    "GetInfoByModule");
                        }

                        // 保存完毕的同时对模块表中的内容进行处理
                        GetInfoDeploy deployDb = new GetInfoDeploy(context);
                        // The module's deploy record takes the date GetDataForLaseDate returns,
                        // and its JsonCount is reset to 0. If no record exists, nothing is
                        // updated.
                        InfoDeploy mdeploy = deployDb.GetModel(strJsonName);
                        String strDate = infoDb
                                .GetDataForLaseDate(strJsonName);
                        if (mdeploy != null)
                        {
                            mdeploy.setUpdateTime(strDate);
                            mdeploy.setJsonCount(0);
                            deployDb.Update(mdeploy, mdeploy.getJsonName());
                        }
                        deployDb.Closed();
                        infoDb.Closed();
                        initDb.close();
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // 意见反馈回复
    public void SaveAdviceData(String jsonResult1, String methorName,
            GetAdvice infoDb)
    {

        try
        {
            // Only entries whose Code matches a stored Advice are applied; unknown codes are
            // skipped. A missing key throws and ends the loop, so later entries are not saved.
            JSONObject jsonObject = new JSONObject(jsonResult1);
            JSONArray jsonArray = jsonObject.getJSONArray(methorName);

            System.out.print(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject json = jsonArray.getJSONObject(i);
                Advice mAdvice = infoDb.GetModelByCode(json.getString("Code"));
                if (mAdvice != null)
                {
                    mAdvice.setRevertContent(json.getString("RevertContent"));
                    mAdvice.setUpdateTime(json.getString("UpdateTime"));
                    infoDb.Update(mAdvice, mAdvice.getIGUID());
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    // 特殊网格警情
    public void SaveNetXSJBData(String jsonResult1, String methorName,
            GetNetXSJB infoDb)
    {

        try
        {
            JSONObject jsonObject = new JSONObject(jsonResult1);
            JSONArray jsonArray = jsonObject.getJSONArray(methorName);

            System.out.print(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject json = jsonArray.getJSONObject(i);
                // Matched by JjCodeReport. The int IGUID is turned into text because Update takes
                // a string key.
                NetXSJB mAdvice = infoDb.GetModelByCode(json
                        .getString("JjCodeReport"));
                if (mAdvice != null)
                {
                    mAdvice.setReplyContent(json.getString("ReplyContent"));
                    mAdvice.setReplyTime(json.getString("ReplyTime"));
                    infoDb.Update(mAdvice, Integer.toString(mAdvice.getIGUID()));
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    // 转换内容
    public void SaveMessageContentData(String jsonResult1, String methorName,
            GetMessageContent infoDb)
    {

        try
        {
            JSONObject jsonObject = new JSONObject(jsonResult1);
            JSONArray jsonArray = jsonObject.getJSONArray(methorName);

            System.out.print(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject json = jsonArray.getJSONObject(i);
                // Each entry becomes a new row with no check for an existing IGUID. It is tagged
                // with the M_NAME of the latest request.
                MessageContent mMessage = new MessageContent();
                mMessage.setIGUID(json.getString("IGUID"));
                mMessage.setType(json.getString("TYPE"));
                mMessage.setTitle(json.getString("TITLE"));
                mMessage.setDepartment(json.getString("DEPARTMENT"));
                mMessage.setAuthor(json.getString("AUTHOR"));
                mMessage.setStatus(json.getString("STATUS"));
                mMessage.setDateTime(json.getString("DATETIME"));
                mMessage.setContent(json.getString("CONTENT"));
                mMessage.setRemark(json.getString("REMARK"));
                mMessage.setM_Name(strMName);
                infoDb.Add(mMessage);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    // 分组数量信息
    public void SaveCountData(String jsonResult1, String methorName,
            GetInfoDeploy infoDb)
    {

        try
        {
            JSONObject jsonObject = new JSONObject(jsonResult1);
            JSONArray jsonArray = jsonObject.getJSONArray(methorName);

            System.out.print(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject json = jsonArray.getJSONObject(i);
                InfoDeploy mDeploy = new InfoDeploy();
                mDeploy.setJsonName(json.getString("JsonName"));
                mDeploy.setUpdateTime(json.getString("UpdateTime"));
                mDeploy.setJsonCount(json.getInt("JsonCount"));
                mDeploy.setJsonCodes(json.getString("JsonCodes"));
                // Insert or update keyed on JsonName: an existing record is overwritten with all
                // four fields.
                if (infoDb.GetModel(json.getString("JsonName")) != null)
                {
                    infoDb.Update(mDeploy, json.getString("JsonName"));
                }
                else
                {
                    infoDb.Add(mDeploy);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
    // 连接数据结束
}
