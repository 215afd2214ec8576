package zentafen;

import zentafen.model.BaseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrappers over the default EventBus, so all callers share one bus. Only post is limited to
 * BaseModel; register and unregister take the subscriber.
 */
public class EventBusUtil {
    /**
     * 发送EventBus消息。
     *
     * @param event 需要发送的事件模型
     */
    public static void post(BaseModel event) {
        EventBus.getDefault().post(event);
    }
    public static void register(Object event) {
        EventBus.getDefault().register(event);
    }
    public static void unregister( Object event) {
        EventBus.getDefault().unregister(event);
    }

}
