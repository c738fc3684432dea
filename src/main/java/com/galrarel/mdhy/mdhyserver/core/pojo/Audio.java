package com.galrarel.mdhy.mdhyserver.core.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Holds one audio clip's URL and its duration as text.
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class Audio {
    /**
     * No IdType is set, so the global id strategy rather than database auto-increment fills a new
     * key.
     */
    @TableId(value = "audio_id")
    private Long audioId;
    private String audioUrl;
    private String audioDuration;
}
