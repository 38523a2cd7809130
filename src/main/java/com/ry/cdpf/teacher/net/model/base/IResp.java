/*
 * Marker for server models, telling Jackson to skip JSON keys that have no matching property.
 */
package com.ry.cdpf.teacher.net.model.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public interface IResp {
}
