/*
 * Holds the fields of a customer details request as public nullable members that callers fill in
 * and serializers read directly, with no behavior.
 */
package com.quabetra.star.observatory.tools.network.http.request.customer;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public class CustomerDetailsParams {
    public String gmvUndulateLevel;
    public FEFilterCityEntity statementAreaDTO;
    public TimeScope timeScope;
    public Boolean valuableCusFlag;
}
