/*
 * Shows a profile form with nickname, email, phone and a profession picked from a pop-up list, and
 * talks to the server through two background tasks. onCreate binds the views and starts a habit
 * request whose JSON reply is only parsed and logged. The ok button reads the trimmed fields plus
 * the current profession text, joins them into a form body and posts it with UpdateUserAsyncTask.
 * Both tasks call HttpRequestUtils.LoginByPost on a worker thread and parse the reply on the main
 * thread. Only the update reply leads to a success or failure toast.
 */
package com.alvobex.gvmlink.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.HttpRequestUtils;
import com.alvobex.gvmlink.view.MyListVIew;
import com.alvobex.gvmlink.view.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends Activity implements View.OnClickListener {

    private TextView professionTxt;
	private EditText nickNameTxt;
	private EditText contactEmailTxt;
	private EditText contactPhoneTxt;


	private Button ok;

	private MyListVIew professionListView;


	/**
	 * Profession labels offered in the pop-up. The clicked row's position indexes straight into
	 * this array, and the adapter is built from the same array, so both keep the same order.
	 */
	private String data[] = { "摄影爱好者", "摄影师", "导演" };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_activity);
		professionTxt = findViewById(R.id.profession);
		professionTxt.setOnClickListener(this);
		nickNameTxt=findViewById(R.id.nickNameTxt);
		contactEmailTxt=findViewById(R.id.contactEmailTxt);
		contactPhoneTxt=findViewById(R.id.contactPhoneTxt);

		ok=findViewById(R.id.ok);
		ok.setOnClickListener(this);

		// The habit request starts as soon as the views are bound, with no user action.
		getUserHabit();
	}

	@Override
	public void onClick(View v) {
		// Both the profession view and the ok button register this activity as their listener in
		// onCreate, so each click is routed here by view id.
		switch (v.getId()) {
		case R.id.profession:
			showPopupWindow();
			break;
		case R.id.ok:
			updateUser();
			break;
		}

	}

	/**
	 * Builds a new pop-up on every tap, so the list view field always refers to the most recent
	 * one.
	 */
	private void showPopupWindow() {

		View professionView = LayoutInflater.from(this).inflate(R.layout.spinner, null);
		professionListView = professionView.findViewById(R.id.profession_list_view);

		// 创建PopupWindow对象，其中：
		// 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
		// 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
		final PopupWindow window = new PopupWindow(professionView, 500, 250,
				true);

		// A chosen row writes its label into professionTxt, which updateUser reads later, and then
		// closes the pop-up captured from the enclosing method.
		professionListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						professionTxt.setText(data[position]);
						window.dismiss();
					}
				});

		ArrayAdapter adapter = new ArrayAdapter(
				this, R.layout.spinner_item, data);
		professionListView.setAdapter(adapter);
		// Outside touch, together with the background drawable set next, lets a tap outside the
		// pop-up close it.
		window.setOutsideTouchable(true);
		window.setTouchable(true);
		// 设置PopupWindow的背景
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// 设置PopupWindow的显示位置
		window.showAsDropDown(professionTxt);

	}

	/**
	 * Builds a key=value body joined with ampersands from the trimmed fields. For example,
	 * nickname "Ann", empty email and phone, and profession 导演 give
	 * "...&nickname=Ann&contactEmail=&contactPhone=&profession=导演".
	 */
	private void updateUser() {

		String uuId = "8c328cec7b704e979b9caa5c291c1a63";
		String dataStr = "";
		String nickName = nickNameTxt.getText().toString().trim();
		String contactEmail = contactEmailTxt.getText().toString().trim();
        String contactPhone=contactPhoneTxt.getText().toString().trim();
        String profession=professionTxt.getText().toString().trim();

		dataStr += "uuId=" + uuId + "&nickname=" + nickName + "&contactEmail="+contactEmail+ "&contactPhone="+contactPhone+"&profession="+profession;

		System.out.println(dataStr);

		String url = HttpRequestUtils.baseUrl + "updateuser.do";
		// execute gets no arguments because the task takes its url and body from its constructor,
		// so params in doInBackground is empty.
		new UpdateUserAsyncTask(url, dataStr).execute();

	}

	/**
	 * Posts the update body off the main thread and shows the outcome as a toast on the main
	 * thread.
	 */
	private class UpdateUserAsyncTask extends AsyncTask<String, Integer, String> {

		String url = "";
		String data = "";

		public UpdateUserAsyncTask(String url, String data) {
			this.url = url;
			this.data = data;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on the worker thread, and its return value is passed on to onPostExecute.
			String result = HttpRequestUtils.LoginByPost(url, data);
			Log.v("result", result);
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {
				// A reply that is not JSON or lacks "code" ends in the catch. Code "1" shows
				// success; any other code, or no usable reply, shows failure.
				JSONObject object = new JSONObject(result);
				String code = object.getString("code");

				if ("1".equals(code)) {
					MyToast.show(UserInfoActivity.this, getString(R.string.success));
				} else {
					MyToast.show(UserInfoActivity.this, getString(R.string.failed));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				MyToast.show(UserInfoActivity.this, getString(R.string.failed));
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}

	/**
	 * Same request and parse flow as UpdateUserAsyncTask, used by getUserHabit.
	 */
	private class GetUserAsyncTask extends AsyncTask<String, Integer, String> {

		String url = "";
		String data = "";

		public GetUserAsyncTask(String url, String data) {
			this.url = url;
			this.data = data;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The body is the one given to the constructor, as in UpdateUserAsyncTask.
			String result = HttpRequestUtils.LoginByPost(url, data);

			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// The raw reply is logged before parsing, so it is visible even when it is not JSON.
			Log.v("result11", result);
			System.out.println("result::" + result);
			try {
				JSONObject object = new JSONObject(result);
				String code = object.getString("code");

				if ("1".equals(code)) {
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}
	/**
	 * Posts a body holding only a userId field to getHabit.do. It is called once, from onCreate.
	 */
	private void getUserHabit() {
		String url = HttpRequestUtils.baseUrl + "getHabit.do";
		new GetUserAsyncTask(url, "&userId=14").execute();



	}


}
