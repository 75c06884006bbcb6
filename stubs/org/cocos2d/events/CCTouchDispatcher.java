/*
 * Stand-in for the cocos2d engine's touch dispatcher. Targeted delegates come first, lower
 * priorities first: one that claims a touch in ccTouchesBegan gets its moves and its end, and a
 * swallowing one keeps the touch from all after it. Standard delegates (touch-enabled layers)
 * get what is left. Delegates may come and go while a touch is handed out.
 */
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher INSTANCE = new CCTouchDispatcher();

	private static class Handler {
		final CCTouchDelegateProtocol delegate;
		final int priority;
		final boolean swallows;

		Handler(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
			this.delegate = delegate;
			this.priority = priority;
			this.swallows = swallows;
		}
	}

	private final ArrayList<Handler> targeted = new ArrayList<Handler>();
	private final ArrayList<Handler> standard = new ArrayList<Handler>();
	private final ArrayList<Handler> claimed = new ArrayList<Handler>();

	public static CCTouchDispatcher sharedDispatcher() {
		return INSTANCE;
	}

	public void addTargetedDelegate(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
		add(targeted, new Handler(delegate, priority, swallows));
	}

	public void addDelegate(CCTouchDelegateProtocol delegate, int priority) {
		add(standard, new Handler(delegate, priority, false));
	}

	private void add(ArrayList<Handler> list, Handler handler) {
		removeDelegate(handler.delegate);
		int i = 0;
		while (i < list.size() && list.get(i).priority <= handler.priority) {
			i++;
		}
		list.add(i, handler);
	}

	public void removeDelegate(CCTouchDelegateProtocol delegate) {
		for (ArrayList<Handler> list : new ArrayList[] { targeted, standard, claimed }) {
			for (int i = list.size() - 1; i >= 0; i--) {
				if (list.get(i).delegate == delegate) {
					list.remove(i);
				}
			}
		}
	}

	/** Hands one MotionEvent from the GL view to the delegates. */
	public void touches(MotionEvent event) {
		int action = event.getActionMasked();
		boolean swallowed = false;
		if (action == MotionEvent.ACTION_DOWN) {
			claimed.clear();
			for (Handler h : new ArrayList<Handler>(targeted)) {
				if (targeted.contains(h) && h.delegate.ccTouchesBegan(event)) {
					claimed.add(h);
					if (h.swallows) {
						swallowed = true;
						break;
					}
				}
			}
		} else {
			for (Handler h : new ArrayList<Handler>(claimed)) {
				if (claimed.contains(h)) {
					phase(h.delegate, action, event);
					swallowed |= h.swallows;
				}
			}
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				claimed.clear();
			}
		}
		if (!swallowed) {
			for (Handler h : new ArrayList<Handler>(standard)) {
				if (standard.contains(h)) {
					phase(h.delegate, action, event);
				}
			}
		}
	}

	private static void phase(CCTouchDelegateProtocol d, int action, MotionEvent event) {
		if (action == MotionEvent.ACTION_DOWN) {
			d.ccTouchesBegan(event);
		} else if (action == MotionEvent.ACTION_MOVE) {
			d.ccTouchesMoved(event);
		} else if (action == MotionEvent.ACTION_UP) {
			d.ccTouchesEnded(event);
		} else if (action == MotionEvent.ACTION_CANCEL) {
			d.ccTouchesCancelled(event);
		}
	}
}
