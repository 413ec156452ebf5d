/*
 * Shows a paged list of users in one of two modes: those who wrote, or followers. Switching mode
 * reloads page 1, and stopping a scroll at the end asks for the next page until total_page is
 * reached. setWidgetView must come before getPresenter, which hands the view to the presenter, and
 * getPresenter must come before any load, since the load methods use the presenter field.
 */
package com.app.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.activity.presenter.ActivityPresenter;
import com.app.message.users.IMessageWidgetView;
import com.app.model.form.UidForm;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.UserB;
import com.app.ui.BaseWidget;
import com.app.ui.WidgetView;
import com.zalbetix.ai.yuanfen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who wrote (a row opens the chat) or the followers (a row greets them), a page at a
 * time: scrolling to the end loads the next page.
 */
public class MessageWidget extends BaseWidget implements AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	private IMessageWidgetView view;
	private MessageWidgetPresenter presenter;
	private ListView listView;
	private ArrayAdapter<String> adapter;
	/**
	 * Parallel to the adapter's rows: row n shows users.get(n), so a clicked position picks its
	 * user.
	 */
	private final List<UserB> users = new ArrayList<UserB>();
	private boolean showFollowers = false;
	/**
	 * The last page shown and the server's page count; both are 0 until the first answer.
	 */
	private int page = 0;
	private int totalPage = 0;

	public MessageWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.widget_message);
		listView = (ListView) findViewById(R.id.list_message);
		adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
	}

	@Override
	protected void loadData() {
		messageUsers();
	}

	@Override
	public void setWidgetView(WidgetView iview) {
		view = (IMessageWidgetView) iview;
	}

	@Override
	public ActivityPresenter getPresenter() {
		if (presenter == null) {
			presenter = new MessageWidgetPresenter(this, view);
		}
		return presenter;
	}

	public void messageUsers() {
		showFollowers = false;
		refresh();
	}

	public void followers() {
		showFollowers = true;
		refresh();
	}

	public void refresh() {
		presenter.load(showFollowers, 1);
	}

	public void ignoreMessage() {
		presenter.ignore();
	}

	/** Page 1 replaces the rows, a later page adds to them. */
	void showUsers(int page, UserListP list) {
		if (page == 1) {
			users.clear();
			adapter.clear();
		}
		this.page = page;
		totalPage = list.getTotal_page();
		for (UserB user : list.getUsers()) {
			users.add(user);
			// A user with nickname Ann, content hi and 2 unread becomes the row Ann：hi（2）; with 0
			// unread, the count is left off.
			String unread = user.getUnread() > 0 ? "（" + user.getUnread() + "）" : "";
			adapter.add(user.getNickname() + "：" + user.getContent() + unread);
		}
		// The ignore action is offered only when the answer reports unread messages; nothing here
		// hides it again.
		if (list.getUnread() > 0) {
			view.showIgnore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		UidForm form = new UidForm(users.get(position).getUid());
		if (showFollowers) {
			presenter.greet(form);
		} else {
			presenter.getAppContext().getFunctionRouter().chatWith(form);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int scrollState) {
		// Loads only when scrolling stops with the last row visible: with page 2 of 3 shown it
		// asks for page 3, and with page 3 of 3 it tells the view there is no more.
		if (scrollState == SCROLL_STATE_IDLE && list.getLastVisiblePosition() == list.getCount() - 1) {
			if (page < totalPage) {
				presenter.load(showFollowers, page + 1);
			} else {
				view.alreadyLast();
			}
		}
	}

	@Override
	public void onScroll(AbsListView list, int firstVisible, int visibleCount, int totalCount) {
	}
}
