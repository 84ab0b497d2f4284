(function () {
    if (window.WebViewJavascriptBridge) return;
    var frame, sendQueue = [], handlers = {}, callbacks = {}, uid = 1;

    function send(message) {
        sendQueue.push(message);
        frame.src = 'yy://__QUEUE_MESSAGE__/';
    }

    function callHandler(handlerName, data, callback) {
        var message = {handlerName: handlerName, data: data};
        if (callback) {
            message.callbackId = 'cb_' + (uid++) + '_' + new Date().getTime();
            callbacks[message.callbackId] = callback;
        }
        send(message);
    }

    function _fetchQueue() {
        var text = JSON.stringify(sendQueue);
        sendQueue = [];
        frame.src = 'yy://return/_fetchQueue/' + encodeURIComponent(text);
    }

    function _handleMessageFromNative(json) {
        var message = JSON.parse(json);
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
                delete callbacks[message.responseId];
            }
            return;
        }
        var reply;
        if (message.callbackId) {
            var id = message.callbackId;
            reply = function (data) {
                send({responseId: id, responseData: data});
            };
        }
        var handler = handlers[message.handlerName];
        if (handler) handler(message.data, reply || function () {});
    }

    frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);
    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        registerHandler: function (name, handler) { handlers[name] = handler; },
        _fetchQueue: _fetchQueue,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var event = document.createEvent('Events');
    event.initEvent('WebViewJavascriptBridgeReady');
    event.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(event);
})();
