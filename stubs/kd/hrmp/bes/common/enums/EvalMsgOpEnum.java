package kd.hrmp.bes.common.enums;

import java.util.Arrays;

/** 测评基础模块消息操作的替身 */
public enum EvalMsgOpEnum {
    INVITE(1001L, 2001L), REMIND(1002L, 2002L);

    private final Long useSceneId;
    private final Long msgTempId;

    EvalMsgOpEnum(Long useSceneId, Long msgTempId) {
        this.useSceneId = useSceneId;
        this.msgTempId = msgTempId;
    }

    public Long getMsgTempId() {
        return msgTempId;
    }

    public static EvalMsgOpEnum getEnumByUseSceneId(Long useSceneId) {
        return Arrays.stream(values()).filter(evalMsgOpEnum -> evalMsgOpEnum.useSceneId.equals(useSceneId)).findFirst().orElse(null);
    }
}
