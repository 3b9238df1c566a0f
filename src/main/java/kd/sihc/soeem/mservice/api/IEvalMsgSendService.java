/*
 * Sends messages for tasks, chosen by a use scene id and a source.
 */
package kd.sihc.soeem.mservice.api;

import java.util.List;
import java.util.Map;

/** 测评消息发送服务 */
public interface IEvalMsgSendService {
    Map<String, Object> send(List<Long> taskIds, Long useSceneId, String source);
}
