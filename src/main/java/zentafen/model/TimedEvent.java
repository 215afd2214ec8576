/*
 * Mutable serializable pair of a long time and an int type, both set by the constructor and
 * replaceable through the setters.
 */
package zentafen.model;

public class TimedEvent extends BaseModel{
    private long time;
    private int type;

    public TimedEvent(long time,int type){
        this.time = time;
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
