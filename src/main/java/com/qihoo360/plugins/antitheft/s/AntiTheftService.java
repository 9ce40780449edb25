/*
 * Anti-theft service that adds no members of its own; all behavior comes from BaseService.
 */
package com.qihoo360.plugins.antitheft.s;

import com.qihoo360.framework.base.BaseService;

public class AntiTheftService extends BaseService {
}
