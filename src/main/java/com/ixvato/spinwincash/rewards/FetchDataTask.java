/*
 * Posts an empty form to the activity's url plus the app's package name on a background thread. It
 * then hands the response body, or the exception message on failure, to onFetchResult on the UI
 * thread.
 */
package com.ixvato.spinwincash.rewards;

import android.os.AsyncTask;

import java.util.HashMap;

class FetchDataTask extends AsyncTask<Void, Void, String> {
    final Rewards_MainActivity activity;

    FetchDataTask(Rewards_MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... param) {
        String response = null;
        HashMap<String, String> params = new HashMap<>();

        try {

            HttpRequest request = new HttpRequest(activity.url + activity.getApplicationContext().getPackageName());
            request.withMethod(HttpRequest.HttpMethod.POST);
            request.writeParams(params);
            response = request.readResponse();
        } catch (Exception e) {
            response = e.getMessage();
        }
        return response;
    }


    @Override
    protected void onPostExecute(String result) {
        // Type 1 equals the activity's fetchType; any other value would be ignored there.
        activity.onFetchResult(result, 1);
    }

}
