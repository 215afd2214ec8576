package zentafen;

import zentafen.model.BaseModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrappers over the default EventBus, so all callers share one bus. Only post is limited to
 * BaseModel.
 */
public class EventBusUtil {
    /**
     * 发送EventBus消息。
     *
     * @param event 需要发送的事件模型
     */
    public static void post(BaseModel event) {
        EventBus.getDefault().q(event);
    }
    public static void postSticky(Object event) {
        EventBus.getDefault().v(event);
    }
    public static void removeSticky( Object event) {
        EventBus.getDefault().A(event);
    }

}
