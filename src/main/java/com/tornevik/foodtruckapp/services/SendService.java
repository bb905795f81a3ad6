/*
 * Runs three kinds of outgoing work on one IntentService worker thread: marking a stored order
 * finished, reporting a truck's position to the API of the operator's country, and sending the
 * user's position to the default API. Static helpers pack ids and coordinates into intent extras,
 * and onHandleIntent routes each action to a handler that reads them back. Intents are handled one
 * at a time in arrival order, so a slow handler delays the next. The report and position handlers
 * log and drop any ApiException.
 */
package com.tornevik.foodtruckapp.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.api.ApiException;
import com.tornevik.foodtruckapp.dao.Country;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.OrderSentEvent;
import com.tornevik.foodtruckapp.events.OrderUpdateEvent;
import com.tornevik.foodtruckapp.models.ApiResultInfo;
import com.tornevik.foodtruckapp.utils.StringUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SendService extends IntentService {

    private static final String TAG = "SendService";

    private static final String ACTION_SEND_ORDER = "SEND_ORDER";
    private static final String ACTION_SEND_REPORT = "SEND_REPORT";
    private static final String ACTION_SEND_POSITION = "SEND_POSITION";

    /**
     * The latitude and longitude keys are shared by the report and position actions.
     */
    private static final String KEY_ORDER_ID = "ORDER_ID";
    private static final String KEY_OPERATOR_ID = "OPERATOR_ID";
    private static final String KEY_TYPE = "TYPE";
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";


    public static void sendOrder(Context context, long orderId) {
        Intent intent = new Intent(context, SendService.class);
        intent.setAction(ACTION_SEND_ORDER);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startService(intent);
    }

    public static void sendReport(Context context, String operatorId, double latitude, double longitude) {
        Intent intent = new Intent(context, SendService.class);
        intent.setAction(ACTION_SEND_REPORT);
        intent.putExtra(KEY_OPERATOR_ID, operatorId);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_LONGITUDE, longitude);
        context.startService(intent);
    }

    public static void sendPosition(Context context, String type, double latitude, double longitude) {
        Intent intent = new Intent(context, SendService.class);
        intent.setAction(ACTION_SEND_POSITION);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_LATITUDE, latitude);
        intent.putExtra(KEY_LONGITUDE, longitude);
        context.startService(intent);
    }


    private MainApplication application;


    public SendService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so every handler can reach the database and the API objects.
        application = (MainApplication) getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        switch (intent.getAction()) {
            case ACTION_SEND_ORDER:
                onSendOrder(intent);
                break;
            case ACTION_SEND_REPORT:
                onSendReport(intent);
                break;
            case ACTION_SEND_POSITION:
                onSendPosition(intent);
                break;
        }
    }

    /*
        Fake order
     */
    private void onSendOrder(Intent intent) {
        // A missing id reads as 0. If the database returns no order, the call ends without
        // updating anything or posting events.
        long orderId = intent.getLongExtra(KEY_ORDER_ID, 0);
        Database db = application.getDatabase();
        Order order = db.getOrder(orderId);
        if (order == null) {
            return;
        }

        // Blocks the worker thread for two seconds before marking the order finished, so intents
        // queued behind it wait as well.
        SystemClock.sleep(2000);
        order.setFinished(true);
        db.update(order);
        // The sent event is sticky, so a subscriber that registers later still receives it; the
        // update event reaches only current subscribers.
        EventBus.getDefault().postSticky(new OrderSentEvent(order));
        EventBus.getDefault().post(new OrderUpdateEvent(order));
    }

    /*
        Report truck
     */
    private void onSendReport(Intent intent) {
        try {
            // Missing coordinate extras read as 0. Unlike onSendPosition, this handler does not
            // reject a 0,0 position.
            String operatorId = intent.getStringExtra(KEY_OPERATOR_ID);
            double latitude = intent.getDoubleExtra(KEY_LATITUDE, 0);
            double longitude = intent.getDoubleExtra(KEY_LONGITUDE, 0);

            Database db = application.getDatabase();
            Operator operator = db.getOperator(operatorId);
            // Reports go to the API at the operator's country URL, not the default API. A missing
            // operator or country or a URL that formatUrl turns into null ends the call without
            // sending.
            Country country = operator != null ? db.getCountry(operator.getCountryId()) : null;
            if (country == null) {
                return;
            }

            String url = StringUtils.formatUrl(country.getUrl());
            if (url == null) {
                return;
            }

            // A new API instance is built from the country URL for each report.
            Call<ResponseBody> call = application.newFoodtrucksApi(url).setReportTruckCall(operatorId, latitude, longitude);
            ApiResultInfo response = application.getFoodtrucksApiHandler().setReportTruck(call);
            Log.d(TAG, response.toString());
        } catch (ApiException e) {
            Log.e(TAG, e.toString());
        }
    }

    /*
        Set user position
     */
    private void onSendPosition(Intent intent) {
        try {
            String type = intent.getStringExtra(KEY_TYPE);
            double latitude = intent.getDoubleExtra(KEY_LATITUDE, 0);
            double longitude = intent.getDoubleExtra(KEY_LONGITUDE, 0);

            // A position of exactly 0,0, which is also what missing extras read as, is treated as
            // unset and not sent.
            if (latitude == 0 && longitude == 0) {
                return;
            }

            // Uses the application's default API instance rather than one built for a country URL.
            Call<ResponseBody> call = application.getFoodtrucksApi().setUserPositionCall(type, latitude, longitude);
            ApiResultInfo response = application.getFoodtrucksApiHandler().setUserPosition(call);
            Log.d(TAG, response.toString());
        } catch (ApiException e) {
            Log.e(TAG, e.toString());
        }
    }

}
