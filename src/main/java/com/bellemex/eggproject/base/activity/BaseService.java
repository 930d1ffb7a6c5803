/*
 * Empty common base that services can extend in place of Service.
 */
package com.bellemex.eggproject.base.activity;

import android.app.Service;

public abstract class BaseService extends Service {
}
