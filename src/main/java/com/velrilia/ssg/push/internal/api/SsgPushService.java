package com.velrilia.ssg.push.internal.api;

import com.velrilia.ssg.push.internal.api.model.RegistrationRequestBody;
import com.velrilia.ssg.push.internal.api.model.RegistrationResponseBody;

import f.b_2;
import f.c.a_2;
import f.c.o;

public interface SsgPushService {

  @o(a = "consumer/register")
  b_2<RegistrationResponseBody> register(@a_2 RegistrationRequestBody requestBody);
}
