/*
 * Fetches recommendations and bulletins with Volley GET requests and reports each outcome by
 * posting an event on the shared bus instead of returning a value. Each reply body is parsed with
 * fastjson. Success posts an event carrying the data. A parse error, an unmet success condition or
 * a network error posts the same event type carrying null, so subscribers hear back either way
 * unless the body itself is null. Both requests use the same retry policy, but they are queued on
 * different request-manager singletons.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.IOtherModel;
import com.melverex.professional.model.event.BulletinListEvent;
import com.melverex.professional.model.event.RecommendEvent;
import com.melverex.professional.model.response.BulletinListResponse;
import com.melverex.professional.model.response.RecommendResponse;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.LyRequestManager;
import com.melverex.professional.utils.NewLyRequestManager;
import com.melverex.professional.utils.NewUrlParamUtils;

public class OtherModel
        implements IOtherModel
{
    public void getAppRecommond()
    {
        StringRequest request = new StringRequest(Request.Method.GET, "http://client.ticketapp.example/train/www/index.php?m=Train&a=getAppRecommond", new Response.Listener<String>()
        {
            public void onResponse(String responseString)
            {
                // A null body posts no event at all.
                if (responseString != null) {
                    try
                    {
                        RecommendResponse response = JSON.parseObject(responseString, new TypeReference<RecommendResponse>()
                        {
                        });
                        // A non-null session id is checked before any data. The encoded code is
                        // stored on LyRequestManager and the same request is sent again, and no
                        // event is posted for this reply.
                        if (response.getSession_id() != null)
                        {
                            // Store the new session code and request again
                            String sessionCode = CoreUtils.code(response.getSession_id());
                            LyRequestManager.getInstance().setCode(sessionCode);
                            getAppRecommond();
                            return;
                        }
                        // Success needs status true and at least one item. An empty or null list
                        // falls through to the null event below.
                        if ((response.isStatus()) && (response.getData() != null) && (response.getData().size() > 0))
                        {
                            BusProvider.getInstance().post(new RecommendEvent(response.getData()));
                            return;
                        }
                    } catch (Exception e) {
                        // A null parse result causes an exception at getSession_id() and lands
                        // here, as does a malformed body. Both end in the null event.
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                    // Reached for status false, empty or null data, or any caught exception.
                    BusProvider.getInstance().post(new RecommendEvent(null));
                }
            }
        }, new Response.ErrorListener()
        {
            public void onErrorResponse(VolleyError error)
            {
                VolleyLog.e("Error: ", error.getMessage());
                // hideLoading is called here on network errors only. The success listener never
                // calls it.
                CommonUtils.hideLoading();

                BusProvider.getInstance().post(new RecommendEvent(null));
            }
        });
        // Timeout is 30000 ms with two retries, so up to three attempts. With multiplier 1.0
        // Volley adds the current timeout on each retry, which gives 30 s, then 60 s, then 120 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0F));
        // The request is tagged with this model instance.
        LyRequestManager.getInstance().addRequestWithTag(request, this);
    }

    public void getBulletinList(final boolean isHome)
    {
        NewUrlParamUtils utils = NewUrlParamUtils.create();
        // For the home variant is_home is sent as "1". Otherwise the parameter is left out
        // entirely rather than sent as "0".
        if(isHome){
            utils.putParam("is_home", "1");
        }
        // Signing runs after every parameter is added and before the query string is built, so
        // is_home is already present when signParams runs.
        utils.signParams(null);

        StringRequest request = new StringRequest(Request.Method.GET, "http://admin.ticketapp.example/index.php?r=announcement/bulletin/bulletin_list&" + utils.buildQueryString(), new Response.Listener<String>()
        {
            public void onResponse(String responseString)
            {
                if (responseString != null) {
                    try
                    {
                        BulletinListResponse response = JSON.parseObject(responseString, new TypeReference<BulletinListResponse>()
                        {
                        });
                        // A null parse result skips both branches and ends in the null event.
                        if (response != null)
                        {
                            // Success is judged by the code field in the body, not by the HTTP
                            // status, and the data is posted even if it is null.
                            if (response.getCode() == 200)
                            {
                                BusProvider.getInstance().post(new BulletinListEvent(response.getData()));
                                return;
                            }
                            // For any other code, non-home callers see an error message, while
                            // home requests stay silent. Both then receive the null event.
                            if(!isHome)
                            {
                                CommonUtils.showErrorMessage(response);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        VolleyLog.e("Error: ", e.getMessage());
                    }
                    BusProvider.getInstance().post(new BulletinListEvent(null));
                }
            }
        }, new Response.ErrorListener()
        {
            public void onErrorResponse(VolleyError error)
            {
                VolleyLog.e("Error: ", error.getMessage());
                // Only non-home requests hide the loading indicator, which matches the silent
                // handling of home requests in the success listener.
                if(!isHome)
                {
                    CommonUtils.hideLoading();
                }
                BusProvider.getInstance().post(new BulletinListEvent(null));
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1.0F));
        // This request goes through NewLyRequestManager, whereas getAppRecommond uses
        // LyRequestManager, which also holds the session code.
        NewLyRequestManager.getInstance().addRequestWithTag(request, this);
    }
}
