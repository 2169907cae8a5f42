// 本地网页共用：地址栏参数和后台接口（表单 POST，与应用的 BaseRequestParams 一样带 token 和 lang）
var HOST = 'https://backend.example/ezw/'; // 与 ApiConstants.base_host 相同

function query() {
    var q = {};
    var s = location.search.substring(1).split('&');
    for (var i = 0; i < s.length; i++) {
        var kv = s[i].split('=');
        if (kv[0]) q[decodeURIComponent(kv[0])] = decodeURIComponent(kv.slice(1).join('='));
    }
    return q;
}

function post(path, params, done) {
    var body = [];
    params.lang = params.lang || 'cn';
    for (var k in params) {
        body.push(encodeURIComponent(k) + '=' + encodeURIComponent(params[k] == null ? '' : params[k]));
    }
    var xhr = new XMLHttpRequest();
    xhr.open('POST', HOST + path, true);
    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    xhr.onload = function () {
        var res = JSON.parse(xhr.responseText);
        if (res.status == 1) {
            done(res);
        } else {
            alert(res.error);
        }
    };
    xhr.onerror = function () {
        alert('网络出错啦');
    };
    xhr.send(body.join('&'));
}

function el(tag, text) {
    var e = document.createElement(tag);
    if (text != null) e.textContent = text;
    return e;
}
