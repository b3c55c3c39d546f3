/*
 * Turns a service interface method into a callable. parseAnnotations builds a RequestFactory from
 * the method's annotations, rejects return types that contain a type variable, a wildcard or void,
 * and hands the rest to HttpServiceMethod. invoke then runs the call with the given arguments.
 */
package unnamed;



import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.Utils;

public abstract class ServiceMethod<T> {
  public static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
    RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);

    Type returnType = method.getGenericReturnType();
    // For example, a return type of List<T> or List<?> is rejected here.
    if (Utils.hasUnresolvableType(returnType)) {
      throw Utils.methodError(method,
          "Method return type must not include a type variable or wildcard: %s", returnType);
    }
    if (returnType == void.class) {
      throw Utils.methodError(method, "Service methods cannot return void.");
    }

      return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
  }

  @Nullable public abstract T invoke(Object[] args);
}
