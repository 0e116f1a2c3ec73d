/*
 * RequestTask passes itself and its sent bag, plus either the parsed reply or an error text.
 */
package app.link;

/**
 * 데이타 응답 리스너
 */
public interface ResponseListener2
{
	public void onResponse(Object source, PropertyBag data, PropertyBag response);
	public void onMessage(Object source, PropertyBag data, String message);
}
