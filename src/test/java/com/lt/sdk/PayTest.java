/*
 * Robolectric tests of the pay flow against the test server. An order is created and passed to the
 * channel plugin, the server is polled for payment, and results go to the listener and to report
 * plugins. payAndMarkPaid reads the order id from the channel's recorded pay call and marks that
 * order paid on the server. The tests also cover first-pay tracking, the fixed order id used when
 * currChannel is 0, delivery of a lost paid order, consumption counting a pay, and several failure
 * paths.
 */
package com.lt.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.common.utils.StoreUtils;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.plugin.report.ReportManager;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.base.verify.UToken;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends SdkTest {

    /**
     * Builds a request priced 6.0 in which only the product id varies. Order id, extension and pay
     * type stay null.
     */
    private static PayParams params(String productId) {
        PayParams params = new PayParams();
        params.setProductId(productId);
        params.setProductName("金币");
        params.setProductDesc("100 金币");
        params.setPrice(6.0);
        return params;
    }

    private String payAndMarkPaid(TestPlugin channel, String productId) throws Exception {
        // The call count is saved first, so the new pay call is the one at index before even when
        // earlier calls exist.
        int before = channel.calls.size();
        SDKPlatform.getInstance().pay(params(productId));
        waitFor(() -> channel.calls.size() > before);
        // Channel pay calls are recorded as "pay:" followed by the order id, so removing the
        // prefix gives the server's order id.
        String orderId = channel.calls.get(before).substring("pay:".length());
        server.markPaid(orderId);
        return orderId;
    }

    private int count(String prefix) {
        // Matches by prefix, so "onPayResult:110" counts every 110 event whatever its payload.
        return (int) events.stream().filter(e -> e.startsWith(prefix)).count();
    }

    @Test
    public void paidOrderEndsInPaySuccessWithEvents() throws Exception {
        TestPlugin channel = initWithChannel(new TestPlugin("login"), "onLoginResult:70");
        String orderId = payAndMarkPaid(channel, "gold_100");
        waitFor(() -> has("onPayResult:110"));
        assertTrue(events.contains("onPayResult:110:{\"payResult\":0,\"productId\":\"gold_100\",\"orderId\":\"" + orderId + "\"}"));
        // Report events record both the pay attempt and the order pull in the pay_action field.
        assertTrue(has("onResult:150:{\"pay_action\":\"pay_try\""));
        assertTrue(has("onResult:150:{\"pay_action\":\"pay_pull\",\"pay_order_id\":\"" + orderId));
        // The first successful pay is marked is_first_pay 1, and the second one below is marked 0.
        assertTrue(events.stream().anyMatch(e -> e.contains("pay_success") && e.contains("\"is_first_pay\":1")));

        payAndMarkPaid(channel, "gold_100");
        waitFor(() -> count("onPayResult:110") == 2);
        assertTrue(events.stream().anyMatch(e -> e.contains("pay_success") && e.contains("\"is_first_pay\":0")));
    }

    @Test
    public void unpaidOrderFailsAfterThreeQueriesAndMotherPackageSkipsServer() throws Exception {
        TestPlugin channel = initWithChannel(new TestPlugin("login"), "onLoginResult:70");
        SDKPlatform.getInstance().pay(params("gold_100"));
        // The order is never marked paid, so the server queries run out and the pay ends with
        // event 120.
        waitFor(() -> has("onPayResult:120"));
        assertTrue(has("onResult:150:{\"pay_action\":\"pay_failed\""));

        // With currChannel=0, both assertions pass without waiting: the pay completes at once with
        // order id 888888 and no server round trip.
        setSdkParams("currChannel=0");
        SDKPlatform.getInstance().pay(params("gold_200"));
        assertTrue(channel.calls.contains("pay:888888"));
        assertTrue(events.contains("onPayResult:110:{\"payResult\":0,\"productId\":\"gold_200\",\"orderId\":\"888888\"}"));
    }

    @Test
    public void lostOrderIsDeliveredWithNextPayResultAndConsumeCountsPay() throws Exception {
        TestPlugin channel = initWithChannel(new TestPlugin("login", "consumeOrder"), "onLoginResult:70");
        String lost = payAndMarkPaid(channel, "gold_100");
        waitFor(() -> has("onPayResult:110"));

        // 重启：同一用户再次登录，补查到已支付未消耗的订单
        Field instance = ChannelManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        events.clear();
        ChannelManager.getInstance().initPlugin(activity, channel);
        waitFor(() -> has("onLoginResult:70"));
        SDKPlatform.getInstance().pay(params("gold_200"));
        // The new gold_200 order is unpaid and fails. The earlier paid order is delivered once as
        // a 110 event whose payload starts with its order id.
        waitFor(() -> has("onPayResult:120"));
        assertEquals(1, count("onPayResult:110:{\"orderId\":\"" + lost + "\""));

        // A report plugin registered now receives the pay-count update that consuming the order
        // produces.
        TestPlugin report = new TestPlugin();
        ReportManager.getInstance().initPlugin(activity, report.model());
        SDKPlatform.getInstance().consumeOrder(lost);
        waitFor(() -> report.calls.contains("setUserProperty:{\"user_pay_count\":1}"));
        assertTrue(channel.calls.contains("consume:" + lost));
        // The pay count is also saved in app storage, as 1 after one consumed order.
        assertEquals(1, StoreUtils.getInt(ApplicationHolder.getCurrApplication(), "user_pay_count", 0));
    }

    @Test
    public void payErrorsEndInPayFail() throws Exception {
        // 没有渠道插件
        SDKPlatform.getInstance().initSDK(activity, listener);
        // With no channel plugin, the failure is reported synchronously.
        SDKPlatform.getInstance().pay(params("gold_100"));
        assertEquals(1, count("onPayResult:120"));

        // 未登录时先登录再支付：渠道登录失败则支付失败
        TestPlugin channel = new TestPlugin();
        channel.loginResult = "";
        ChannelManager.getInstance().initPlugin(activity, channel);
        // The user is not logged in, so pay logs in first, and the failed channel login fails the
        // pay.
        SDKPlatform.getInstance().pay(params("gold_100"));
        waitFor(() -> count("onPayResult:120") == 2);

        // 登录成功后支付；之后再次登录不会重复支付
        channel.loginResult = "channel-user-a";
        SDKPlatform.getInstance().pay(params("gold_100"));
        waitFor(() -> has("onLoginResult:70") && channel.calls.stream().anyMatch(c -> c.startsWith("pay:")));
        // A second login must not repeat the pending pay, so exactly one pay call is recorded.
        channel.login();
        waitFor(() -> count("onLoginResult:70") == 2);
        assertEquals(1, channel.calls.stream().filter(c -> c.startsWith("pay:")).count());

        // 没有 UToken
        ServerManager.getInstance().setUToken(null);
        SDKPlatform.getInstance().pay(params("gold_100"));
        assertEquals(3, count("onPayResult:120"));

        // 服务器拒绝创建订单
        ServerManager.getInstance().setUToken(new UToken(999, "lt999", "token", false));
        SDKPlatform.getInstance().pay(params("gold_100"));
        waitFor(() -> count("onPayResult:120") == 4);
        assertEquals("获取订单号失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disableRealNameStopsReLoginBeforePay() throws Exception {
        SDKPlatform.getInstance().initSDK(activity, listener);
        waitFor(() -> AdControl.getInstance().getAllAdJson().length() > 0);
        // The flag is added on the server and fetched again, and waiting on
        // isDisableRealNameSwitch makes sure the client has it before paying.
        server.adConfig().put("disable_real_name", true);
        AdControl.getInstance().retryRequestAdConfig();
        waitFor(() -> AdControl.getInstance().isDisableRealNameSwitch());
        TestPlugin channel = new TestPlugin();
        ChannelManager.getInstance().initPlugin(activity, channel);
        SDKPlatform.getInstance().pay(params("gold_100"));
        // The pay fails synchronously, and the channel's login is never called.
        assertEquals(1, count("onPayResult:120"));
        assertTrue(!channel.calls.contains("login"));
    }
}
