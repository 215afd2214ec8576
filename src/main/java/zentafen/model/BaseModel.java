/*
 * Empty Serializable root, so subclasses such as TimedEvent inherit the serialization marker.
 */
package zentafen.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

}
