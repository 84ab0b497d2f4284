/*
 * Carries events from native code to JavaScript and to native listeners, through one process-wide
 * instance. Events reach JavaScript by emitting on a React context's device event emitter. Named
 * notifications go to every context registered for that name and are emitted under the single
 * event name NotifyEvent. Native listeners are kept in a separate list, and each one receives the
 * events passed to notifyReactEventListener. The listener list and the name-to-context map each
 * have their own lock.
 */
package com.brivitro.framework.zrn;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegoReactEventBus {
	private static final String NotifyEvent = "NotifyEvent";
	private static final LegoReactEventBus instance = new LegoReactEventBus();

	/**
	 * Maps a notification name to the contexts that registered for it; a context appears at most
	 * once per name.
	 */
	private final Map<String, List<ReactContext>> mNotifyEventNameAndContext = new HashMap<>();
	private final Object mNotifyEventLock = new Object();
	@Deprecated
	private final List<String> mNotifyEventNames = new ArrayList<>();
	private final List<ReactEventListener> mReactEventListener = new ArrayList<>();
	private final Object mReactEventLock = new Object();

	private LegoReactEventBus() {
	}

	public static LegoReactEventBus getInstance() {
		return instance;
	}

	public void postEvent(ReactContext reactContext, String eventName, WritableMap params) {
		LRNLog.d("LegoReactEventBus, postEvent context=" + reactContext.toString() + " eventName=" +
			eventName + " data=" + ReadableMapUtil.toJson(params));
		sendEvent(reactContext, eventName, params);
	}


	public void addReactEventListener(ReactEventListener listener) {
		LRNLog.d("LegoReactEventBus, addReactEventListener listener=" + listener.toString());
		synchronized (mReactEventLock) {
			if (!mReactEventListener.contains(listener)) {
				mReactEventListener.add(listener);
			}
		}
	}

	public void removeReactEventListener(ReactEventListener listener) {
		LRNLog.d("LegoReactEventBus, removeReactEventListener listener=" + listener.toString());
		synchronized (mReactEventLock) {
			mReactEventListener.remove(listener);
		}
	}

	public void notifyReactEventListener(ReactContext reactContext, String eventName, ReadableMap eventParams) {
		LRNLog.d("LegoReactEventBus, notifyReactEventListener name=" + eventName + " params=" + ReadableMapUtil.toJson(eventParams));
		synchronized (mReactEventLock) {
			// The event map is converted once, and all listeners share the same HashMap; a null
			// map stays null.
			HashMap<String, Object> params = eventParams != null ? eventParams.toHashMap() : null;
			// Iterates over a copy, so a listener that adds or removes listeners inside its
			// callback does not break the loop. Each listener's exception is caught so the rest
			// still run.
			for (ReactEventListener listener : new ArrayList<>(mReactEventListener)) {
				try {
					listener.onEventReceived(reactContext, eventName, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	@Deprecated
	public void addNotify(String eventName) {
		LRNLog.d("LegoReactEventBus, addNotify name=" + eventName);
		if (!mNotifyEventNames.contains(eventName)) {
			mNotifyEventNames.add(eventName);
		}
	}

	public void addNotify(String eventName, ReactContext reactContext) {
		LRNLog.d("LegoReactEventBus, addNotify name=" + eventName + " reactContext=" + reactContext.toString());
		synchronized (mNotifyEventLock) {
			List<ReactContext> reactContexts = mNotifyEventNameAndContext.get(eventName);
			// The first registration for a name creates its list; later ones add the context only
			// if it is not already present.
			if (reactContexts == null) {
				reactContexts = new ArrayList<>();
				reactContexts.add(reactContext);
				mNotifyEventNameAndContext.put(eventName, reactContexts);
			} else if (!reactContexts.contains(reactContext)) {
				reactContexts.add(reactContext);
			}
		}
	}

	@Deprecated
	public void removeNotify(String eventName) {
		LRNLog.d("LegoReactEventBus, removeNotify name=" + eventName);
		mNotifyEventNames.remove(eventName);
	}

	public void removeNotify(String eventName, ReactContext reactContext) {
		LRNLog.d("LegoReactEventBus, removeNotify name=" + eventName + " reactContext=" + reactContext.toString());
		synchronized (mNotifyEventLock) {
			List<ReactContext> reactContexts = mNotifyEventNameAndContext.get(eventName);
			if (reactContexts != null) {
				// An emptied list stays in the map, so postNotify for that name then logs that no
				// context is registered.
				reactContexts.remove(reactContext);
			}
		}
	}


	@Deprecated
	public void postNotify(ReactContext reactContext, String eventName, WritableMap params) {
		LRNLog.d("LegoReactEventBus, postNotify name=" + eventName + " data=" + (params != null ? ReadableMapUtil.toJson(params) : ""));
		if (mNotifyEventNames.contains(eventName)) {
			// The deprecated form wraps the payload as name and params, so JavaScript can tell
			// notifications apart under the shared event name.
			WritableMap eventBody = Arguments.createMap();
			eventBody.putString("name", eventName);
			eventBody.putMap("params", params);
			sendEvent(reactContext, NotifyEvent, eventBody);
		}
	}

	public void postNotify(String eventName, WritableMap params) {
		LRNLog.d("LegoReactEventBus, postNotify name=" + eventName + " data=" + ReadableMapUtil.toJson(params));
		synchronized (mNotifyEventLock) {
			List<ReactContext> reactContexts = mNotifyEventNameAndContext.get(eventName);
			if (reactContexts != null && !reactContexts.isEmpty()) {
				LRNLog.d("LegoReactEventBus, postNotify called and the reactContexts size is " + reactContexts.size());
				for (ReactContext reactContext : reactContexts) {
					if (reactContext != null) {
						// Each context gets its own copy of the map, because a React Native
						// writable map is consumed when handed to the bridge and cannot be emitted
						// twice.
						sendEvent(reactContext, NotifyEvent, params != null ? params.copy() : null);
					}
				}
			} else {
				LRNLog.d("LegoReactEventBus, postNotify called but the reactContexts is empty");
			}
		}
	}

	private void sendEvent(ReactContext reactContext, String eventName, Object eventBody) {
		LRNLog.d("LegoReactEventBus, sendEvent eventName=" + eventName + " data=" + (eventBody != null ? eventBody.toString() : ""));
		try {
			// Any failure, such as a context whose JavaScript instance is gone, is only printed,
			// so callers never see it.
			reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, eventBody);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	public interface ReactEventListener {
		void onEventReceived(ReactContext reactContext, String eventName, Map<String, Object> eventParams);
	}
}
