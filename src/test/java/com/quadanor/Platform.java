package com.quadanor;

import static org.junit.Assert.fail;

import com.quadanor.Class.GMAPI;

import example.gameportal.PlatformServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** A test rule: the platform stand-in for each test, and GMAPI calls waited for. */
public class Platform extends ExternalResource {
    public static final int START_BALANCE = 100;
    public PlatformServer server;

    @Override
    protected void before() throws Throwable {
        server = new PlatformServer(START_BALANCE);
        server.useAsProxy();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Points the proxy at a closed port, as if the network were down; networkUp() undoes it. */
    public void networkDown() throws IOException {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
    }

    public void networkUp() {
        server.useAsProxy();
    }

    public GMAPI api() {
        return new GMAPI(RuntimeEnvironment.getApplication());
    }

    /** The OnSuccess data of the call, as a string; fails on OnError. */
    public String ok(Consumer<GMAPI.APIResult> call) {
        return ok(ask(call));
    }

    public String ok(CompletableFuture<Object[]> call) {
        Object[] answer = answer(call);
        if (answer[1] != null) {
            fail("OnError: " + answer[1]);
        }
        return answer[0].toString();
    }

    /** The OnError message of the call; fails on OnSuccess. */
    public String error(Consumer<GMAPI.APIResult> call) {
        return error(ask(call));
    }

    public String error(CompletableFuture<Object[]> call) {
        Object[] answer = answer(call);
        if (answer[1] == null) {
            fail("OnSuccess: " + answer[0]);
        }
        return (String) answer[1];
    }

    /** Makes the call; its answer comes as {data, null} or {null, message}. */
    public CompletableFuture<Object[]> ask(Consumer<GMAPI.APIResult> call) {
        final CompletableFuture<Object[]> done = new CompletableFuture<>();
        call.accept(new GMAPI.APIResult() {
            @Override
            public void OnSuccess(Object Data) {
                done.complete(new Object[] {Data, null});
            }

            @Override
            public void OnError(String Msg) {
                done.complete(new Object[] {null, Msg});
            }
        });
        return done;
    }

    private static Object[] answer(CompletableFuture<Object[]> done) {
        try {
            return done.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("no answer", e);
        }
    }
}
