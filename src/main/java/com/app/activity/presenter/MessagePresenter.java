/*
 * Polls the server for notifies on the main looper while the owning screen is resumed. Each answer
 * sends questions to the view at once, queues the other notifies, rings when asked, publishes the
 * unread count and shows one queued roll tip. onCreate must run before onResume, because it
 * creates the handler that the poll posts to.
 */
package com.app.activity.presenter;

import android.content.Context;
import android.os.Handler;

import com.app.activity.iview.IMessageView;
import com.app.controller.HttpHelper;
import com.app.controller.IAppController;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.bean.NotifiesItemB;

import java.util.LinkedList;

/**
 * While the main screen is resumed, asks the server for new notifies every few seconds. A
 * question pops up at once; the others show as roll tips, one each time.
 */
public class MessagePresenter extends ActivityPresenter {

	/**
	 * Milliseconds between polls: one request every 5 seconds.
	 */
	private static final long POLL_INTERVAL = 5000;

	private final IMessageView view;
	private final LinkedList<NotifiesItemB> rollQueue = new LinkedList<NotifiesItemB>();
	private Handler handler;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			HttpHelper.get("/api/notifies", NotifiesP.class, new HttpHelper.Callback<NotifiesP>() {
				@Override
				public void onSuccess(NotifiesP notifies) {
					showNotifies(notifies);
				}
			});
			// Reposted as soon as the request is sent, not when it answers, so polling keeps its
			// pace even when the server is slow; onPause and onDestroy remove it.
			handler.postDelayed(this, POLL_INTERVAL);
		}
	};

	public MessagePresenter(IMessageView view) {
		super(view);
		this.view = view;
	}

	public IAppController getAppController() {
		return getAppContext();
	}

	public void onCreate(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void onResume() {
		handler.post(poll);
	}

	public void onPause() {
		handler.removeCallbacks(poll);
	}

	public void onDestroy() {
		handler.removeCallbacks(poll);
	}

	public void clearRollQueue() {
		rollQueue.clear();
	}

	private void showNotifies(NotifiesP notifies) {
		for (NotifiesItemB notify : notifies.getNotifies()) {
			if ("question".equals(notify.getType())) {
				view.showQuestion(notify);
			} else {
				rollQueue.add(notify);
			}
			if (notify.isRing()) {
				view.ringMusic();
			}
		}
		getAppController().setUnReadMessageCount(notifies.getUnread());
		// One tip per answer: if an answer brings three non-question notifies, the first shows now
		// and the other two on the next two answers.
		if (!rollQueue.isEmpty()) {
			view.showRollTip(rollQueue.poll());
		}
	}
}
