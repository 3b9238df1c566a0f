package kd.bos.message;

import java.util.List;

/** 平台消息中心的替身：打印发出的每条消息 */
public class MessageCenter {
    public static void send(Long msgTempId, List<Long> receiverIds) {
        System.out.println("message " + msgTempId + " to " + receiverIds);
    }
}
